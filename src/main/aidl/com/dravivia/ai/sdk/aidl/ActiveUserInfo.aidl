package com.dravivia.ai.sdk.aidl;

parcelable ActiveUserInfo;
