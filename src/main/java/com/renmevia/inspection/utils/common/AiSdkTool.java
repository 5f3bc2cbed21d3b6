/*
 * Static hub that fans AI SDK results out to registered AiSdkListener instances and forwards
 * integer messages to a single AiMessageListener. It also compares two recognition result lists
 * within a pixel tolerance and wraps one SDK call. Recognition results are dispatched over a
 * copied list, while face results iterate the registered list directly.
 */
package com.renmevia.inspection.utils.common;

import com.renmevia.inspection.utils.StringUtils;
import com.dravivia.ai.sdk.aidl.AiRecognitionResult;
import com.dravivia.ai.sdk.aidl.ErrorCode;
import com.dravivia.ai.sdk.client.DraviviaAiSDK;
import com.dravivia.ai.sdk.client.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AiSdkTool {
    public static AiMessageListener aiMessageListener;

    private static final ArrayList<AiSdkListener> sdkListeners = new ArrayList<>();
    private static final ArrayList<AiSdkListener> loopListeners = new ArrayList<>();
    /**
     * Allowed difference in pixels per box edge; the comparison includes the limit, so 15 still
     * counts as equal.
     */
    private static int differSize = 15;

    /**
     * Copies the registered listeners into a reused list, so a listener that adds or removes
     * itself during a callback does not change the list being iterated.
     */
    public static ArrayList<AiSdkListener> obtainListeners() {
        loopListeners.clear();
        loopListeners.addAll(sdkListeners);
        return loopListeners;
    }

    public static void addSdkListener(AiSdkListener listener) {
        sdkListeners.add(listener);
    }

    public static void removeSdkListener(AiSdkListener listener) {
        sdkListeners.remove(listener);
    }

    public static void onAiRecognitionResult(List<AiRecognitionResult> results) {
        List<AiSdkListener> listeners = obtainListeners();
        for (AiSdkListener listener : listeners) {
            listener.onAiRecognitionResult(results);
        }
        // Empties the copy after dispatch so it holds no listener references between calls.
        loopListeners.clear();
    }

    public static void onFaceRecognitionResult(String detectFace) {
        // Returns at once when no listener is registered.
        if(ListUtils.isEmpty(sdkListeners)) return;
        for (AiSdkListener listener : sdkListeners) {
            listener.onFaceRecognitionResult(detectFace);
        }
    }

    /**
     * 比较两个结果是否一致
     * 逐项比较：商品编号相同（或都以YG开头），且上下左右的偏差都在允许范围内，有一项不满足就不相等
     *
     * @param results
     * @param lastResults
     * @return
     */
    public static boolean equaseResult(List<AiRecognitionResult> results, List<AiRecognitionResult> lastResults) {
        if(results == null || results.isEmpty() || lastResults == null || lastResults.isEmpty())
            return false;
        //比较临时的内容和最终sdk返回的内容是否有一样的内容
        if (lastResults.size() != results.size())
            return false;
        int size = lastResults.size();
        boolean hasSame = false;
        for (int i = 0; i < size; i++) {
            AiRecognitionResult aiRecognitionResult = results.get(i);
            AiRecognitionResult lastResult = lastResults.get(i);
            hasSame = isSame(aiRecognitionResult, lastResult);
            if (!hasSame) {
                return false;
            }
        }
        return true;
    }

    /**
     * Goods codes must match, or both must start with "YG"; then each of the four edges must be
     * within differSize. Example: a left edge of 100 against 114 passes, and against 116 fails.
     */
    static boolean isSame(AiRecognitionResult left, AiRecognitionResult right) {
        boolean is = StringUtils.equals(left.getGoodsCode(), right.getGoodsCode()) ||
                (left.getGoodsCode().startsWith("YG") && right.getGoodsCode().startsWith("YG"));
        if (!is)
            return false;
        is = isSameSize(left.left, right.left);
        if (!is)
            return false;
        is = isSameSize(left.right, right.right);
        if (!is)
            return false;
        is = isSameSize(left.top, right.top);
        if (!is)
            return false;
        is = isSameSize(left.bottom, right.bottom);
        return is;
    }

    static boolean isSameSize(int left, int right) {
        return Math.abs(left - right) <= differSize;
    }

    /**
     * 移除学习示例特征
     */
    public static boolean removeLearnFeatureWithImage(String goodsCode, String fullImagePath){
        // True only when the SDK's returned code equals ErrorCode.SUCCESS.
        return aiSDK().removeLearnFeatureWithImage(goodsCode, fullImagePath).getCode() == ErrorCode.SUCCESS.code;
    }

    public static DraviviaAiSDK aiSDK(){
        return DraviviaAiSDK.getInstance();
    }

    /**
     * The message is dropped when no AiMessageListener is set.
     */
    public static void onMessage(int what, int value) {
        if(aiMessageListener != null){
            aiMessageListener.onMessage(what, value);
        }
    }
}
