package com.dravivia.ai.sdk.aidl;

import com.dravivia.ai.sdk.aidl.ActiveUserInfo;
import com.dravivia.ai.sdk.aidl.AiGoodsBean;
import com.dravivia.ai.sdk.aidl.AiRemoteResponse;
import com.dravivia.ai.sdk.aidl.Configuration;
import com.dravivia.ai.sdk.aidl.DraviviaAiConfig;
import com.dravivia.ai.sdk.aidl.IDraviviaAiRemoteCallback;

/**
 * The AI plugin's service (package com.dravivia.ai.sdk, action com.dravivia.ai.sdk.service.aidl).
 * Images come as a descriptor of the client's shared memory: JPEG for the face and learn calls,
 * a raw NV21 frame of byteLength bytes for aiRecognitionV2 and aiBarCodeRecognition. The crop
 * corners are in the coordinates of a crop view of cropViewWidth x cropViewHeight.
 * Results of the recognition calls arrive through the callback given to init/initialise.
 */
interface IDraviviaAiRemoteService {

    void initialise(in Configuration configuration, IDraviviaAiRemoteCallback callback);

    void init(in DraviviaAiConfig config, IDraviviaAiRemoteCallback callback);

    void release();

    AiRemoteResponse faceRecognition(in ParcelFileDescriptor pfd, int width, int height, int strType, boolean isCrop,
            int leftTopPointX, int leftTopPointY, int rightTopPointX, int rightTopPointY,
            int rightBottomPointX, int rightBottomPointY, int leftBottomPointX, int leftBottomPointY,
            int cropViewWidth, int cropViewHeight);

    AiRemoteResponse faceLearnWithBitmap(String phones, String codes, in ParcelFileDescriptor pfd, int width, int height, int strType);

    AiRemoteResponse setAutoAiRecognize(boolean autoAiRecognize);

    AiRemoteResponse openAiSetting(String type, String data);

    AiRemoteResponse openActivation(in ActiveUserInfo activeUserInfo);

    AiRemoteResponse activation(String code, in ActiveUserInfo activeUserInfo);

    AiRemoteResponse queryAiActiveStatus();

    AiRemoteResponse queryAiScoreNumber();

    AiRemoteResponse queryAiFaceScoreNumber();

    AiRemoteResponse setAiScoreNumber(float number);

    AiRemoteResponse setAiFaceScoreNumber(float number);

    AiRemoteResponse getAiSdkVersion();

    AiRemoteResponse aiLearnWithCodeAndImage(String code, String data);

    AiRemoteResponse aiLearnAllGoods(String code);

    AiRemoteResponse aiLearnWithCodeAndBitmap(String code, in ParcelFileDescriptor pfd);

    AiRemoteResponse deleteGoodsAndIndexMatchShip(in AiGoodsBean goodsBean);

    AiRemoteResponse removeLearnFeatureWithImage(String code, String data);

    AiRemoteResponse setCurrentAiModel(String modelName);

    AiRemoteResponse learnDateRivise(String code);

    AiRemoteResponse setEnableFaceRecognize(boolean enable);

    AiRemoteResponse faceRemoveByPhones(String phones);

    AiRemoteResponse faceRemoveByCodes(String codes);

    AiRemoteResponse aiRecognitionV2(in ParcelFileDescriptor pfd, int width, int height, int strType, boolean isCrop,
            int leftTopPointX, int leftTopPointY, int rightTopPointX, int rightTopPointY,
            int rightBottomPointX, int rightBottomPointY, int leftBottomPointX, int leftBottomPointY,
            int cropViewWidth, int cropViewHeight, int byteLength, boolean convertAiCbCr, int rotate);

    AiRemoteResponse aiBarCodeRecognition(in ParcelFileDescriptor pfd, int width, int height, boolean isCrop,
            int leftTopPointX, int leftTopPointY, int rightTopPointX, int rightTopPointY,
            int rightBottomPointX, int rightBottomPointY, int leftBottomPointX, int leftBottomPointY,
            int cropViewWidth, int cropViewHeight, int byteLength, boolean convertAiCbCr, int rotate);

    AiRemoteResponse clearLearnData();

    AiRemoteResponse clearFaceLearnData();

    AiRemoteResponse batchFaceLearn(String data, boolean status);
}
