/*
 * Lazily created singleton whose getters and setters pass values through unchanged. Nothing but
 * clean() ties the fields together, so values set during one check stay visible to every caller
 * until clean() runs. The three bitmaps are owned here, because clean() recycles them.
 */
package com.renmevia.inspection.utils.common;

import android.graphics.Bitmap;

/**
 * Process-wide holder for one check's images, user code and name and results. clean() resets all of them.
 */
public class CheckService {
    private static volatile CheckService instance;
    private Bitmap handsBack;
    private String userCode;
    private String userName;
    private Bitmap handsPalm;
    /**
     * False until set, and reset to false by clean().
     */
    private boolean handsCheckStatus;
    private String handsCheckError;
    private Bitmap faceImage;
    private String healthInquiryStatus;

    private CheckService(){}

    /**
     * Double-checked locking on the volatile field creates a single instance across threads; the
     * fields themselves are read and written without locking.
     */
    public static CheckService getInstance() {
        if (instance == null) {
            synchronized (CheckService.class) {
                if (instance == null)
                    instance = new CheckService();
            }
        }
        return instance;
    }

    public Bitmap getHandsBack() {
        return handsBack;
    }

    public void setHandsBack(Bitmap handsBack) {
        this.handsBack = handsBack;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Bitmap getHandsPalm() {
        return handsPalm;
    }

    public void setHandsPalm(Bitmap handsPalm) {
        this.handsPalm = handsPalm;
    }

    public boolean isHandsCheckStatus() {
        return handsCheckStatus;
    }

    public void setHandsCheckStatus(boolean handsCheckStatus) {
        this.handsCheckStatus = handsCheckStatus;
    }

    public String getHandsCheckError() {
        return handsCheckError;
    }

    public void setHandsCheckError(String handsCheckError) {
        this.handsCheckError = handsCheckError;
    }

    public Bitmap getFaceImage() {
        return faceImage;
    }

    public void setFaceImage(Bitmap faceImage) {
        this.faceImage = faceImage;
    }

    public String getHealthInquiryStatus() {
        return healthInquiryStatus;
    }

    public void setHealthInquiryStatus(String healthInquiryStatus) {
        this.healthInquiryStatus = healthInquiryStatus;
    }


    /**
     * Recycles each bitmap that is not already recycled before dropping the reference, freeing its
     * pixel memory. Bitmaps that callers obtained earlier from the getters are recycled too and
     * must not be drawn afterwards.
     */
    public void clean(){
        userCode = null;
        userName = null;
        if(faceImage != null && !faceImage.isRecycled())
            faceImage.recycle();
        if(handsBack != null && !handsBack.isRecycled())
            handsBack.recycle();
        if(handsPalm != null && !handsPalm.isRecycled())
            handsPalm.recycle();
        faceImage = null;
        handsBack = null;
        handsPalm = null;
        handsCheckStatus = false;
        handsCheckError = null;
        healthInquiryStatus = null;
    }
}
