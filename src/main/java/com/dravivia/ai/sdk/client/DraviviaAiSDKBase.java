/*
 * Connects an app to a separate recognition service over a bound AIDL interface and relays that
 * service's events to one app callback. initAiService checks its arguments, the installed plugin
 * and its major version, then either binds or, when already connected, initializes right away. The
 * connection callback stores the binder proxy and runs the same initialization, which rewrites the
 * config's speed mode and hands mRemoteCallback to the service. Every request method first checks
 * that the binder is alive and otherwise returns a not-connected response. Image requests copy
 * their bytes into a MemoryFile kept per request kind and send a duplicated descriptor of it.
 * unInitAiService clears the callback, releases and unbinds the service and closes all four memory
 * regions.
 */
package com.dravivia.ai.sdk.client;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.dravivia.ai.sdk.aidl.ActiveUserInfo;
import com.dravivia.ai.sdk.aidl.AiErrorMessage;
import com.dravivia.ai.sdk.aidl.AiGoodsBean;
import com.dravivia.ai.sdk.aidl.AiRecognitionResult;
import com.dravivia.ai.sdk.aidl.AiRemoteResponse;
import com.dravivia.ai.sdk.aidl.Configuration;
import com.dravivia.ai.sdk.aidl.ErrorCode;
import com.dravivia.ai.sdk.aidl.ErrorMessageBuilder;
import com.dravivia.ai.sdk.aidl.IDraviviaAiRemoteCallback;
import com.dravivia.ai.sdk.aidl.IDraviviaAiRemoteService;
import com.dravivia.ai.sdk.aidl.ResponseBuilder;
import com.dravivia.ai.sdk.aidl.DraviviaAiConfig;
import com.dravivia.ai.sdk.client.callback.IDraviviaAIServiceCallback;
import com.dravivia.ai.sdk.client.commons.enums.AiSettingType;
import com.dravivia.ai.sdk.client.commons.enums.BusinessMode;
import com.dravivia.ai.sdk.client.model.AppInfoBean;
import com.dravivia.ai.sdk.client.model.CropSize;
import com.dravivia.ai.sdk.client.upgrade.PluginManager;
import com.dravivia.ai.sdk.client.utils.CommonUtils;
import com.dravivia.ai.sdk.client.utils.ListUtils;
import com.dravivia.ai.sdk.client.utils.MLog;
import com.dravivia.ai.sdk.client.utils.MainHandler;
import com.dravivia.ai.sdk.client.utils.MemoryFileUtils;
import com.dravivia.ai.sdk.client.utils.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client-side base of the AI SDK. It binds to the remote service in package com.dravivia.ai.sdk,
 * forwards that service's callbacks to one IDraviviaAIServiceCallback, and passes images over shared
 * memory. Subclasses supply the plugin check and the install and upgrade dialogs. Remote methods
 * return a not-connected response when the binder is gone.
 */
public abstract class DraviviaAiSDKBase {

	protected static final String TAG = "DraviviaAiSDK";

	/**
	 * Holds the application context stored by initAiService, so a passed Activity is not kept;
	 * binding, unbinding and version lookups all use it.
	 */
	protected Context context;

	/**
	 * Binder proxy, set in onServiceConnected and cleared on disconnect or after release; while it
	 * is null, checkBinderAlive is false and requests return a not-connected response.
	 */
	protected IDraviviaAiRemoteService mAiRemoteService;

	/**
	 * Config from the last initAiService call; checkConfigParams may rewrite its speed mode in
	 * place on the caller's object.
	 */
	protected DraviviaAiConfig draviviaAiConfig;
	/**
	 * Receives every forwarded event; it is null after unInitAiService, which is why each
	 * forwarding site checks it first.
	 */
	protected IDraviviaAIServiceCallback serviceCallback;
	/**
	 * Upgrade info cached by onInitSuccess or by the first getAppUpgradeInfo call.
	 */
	protected AppInfoBean appInfoBean;
	/**
	 * True from onServiceConnected until a disconnect or teardown; together with a non-null binder
	 * it lets initAiService skip binding.
	 */
	protected AtomicBoolean isBindService = new AtomicBoolean(false);
	/** Set once bindService was called, connected or not yet; unInitAiService unbinds it. */
	private final AtomicBoolean isBindRequested = new AtomicBoolean(false);
	/**
	 * Set only by the remote onInitSuccess; while true, a disconnect makes the connection run
	 * initAiService again.
	 */
	protected AtomicBoolean isSDKInitialized = new AtomicBoolean(false);
	protected AtomicBoolean isPluginInstallDialogShowing = new AtomicBoolean(false);
	protected AtomicBoolean isPluginUpgradeDialogShowing = new AtomicBoolean(false);
	/**
	 * One shared-memory region per request kind: frames, learning images, faces and bar codes.
	 * Each outlives the call that filled it and is closed in unInitAiService.
	 */
	private MemoryFile memoryFile = null, learnMemoryFile = null, faceMemoryFile = null, barCodeMemoryFile = null;

	/**
	 * Written into the config by checkConfigParams; a null value becomes RECOGNITION the first
	 * time that method runs.
	 */
	protected BusinessMode businessMode;
	/**
	 * 初始化AIService，绑定AIService根服务
	 *
	 * @param context
	 * @param draviviaAiConfig
	 * @param serviceCallback
	 */
	public void initAiService(Context context, DraviviaAiConfig draviviaAiConfig, IDraviviaAIServiceCallback serviceCallback) {
		MLog.d(TAG, "initAiService 》》》初始化星河AI识别服务");
		// A missing context or config is reported as PARAM_ERROR only when a callback exists; a
		// missing callback returns silently, since there is nobody to tell.
		if (context == null) {
			if (serviceCallback != null) {
				serviceCallback.onMessage(ErrorMessageBuilder.buildCommon(ErrorCode.PARAM_ERROR.code, "初始化参数context不能为空"));
				return;
			}
			return;
		}
		if (draviviaAiConfig == null) {
			if (serviceCallback != null) {
				serviceCallback.onMessage(ErrorMessageBuilder.buildCommon(ErrorCode.PARAM_ERROR.code, "初始化参数config不能为空"));
				return;
			}
			return;
		}
		if (serviceCallback == null) {
			return;
		}
		this.context = context.getApplicationContext();
		this.serviceCallback = serviceCallback;
		this.draviviaAiConfig = draviviaAiConfig;
		// PluginManager gets the same callback and uses installApp, implemented by subclasses, as
		// its install hook.
		PluginManager.getInstance().setServiceCallback(this.serviceCallback);
		PluginManager.getInstance().setOnInstallCallback(this::installApp);
		// Without the plugin there is no service to bind, so SDK_PLUGIN_NOT_INSTALL is sent and
		// nothing is bound.
		if (!checkSDKPluginInstalled(context)) {
			MLog.d(TAG, "initAiService 》》》初始化星河AI识别服务 》》》星河AI识别SDK未安装");
			if (this.serviceCallback != null) {
				this.serviceCallback.onMessage(ErrorMessageBuilder.buildCommon(ErrorCode.SDK_PLUGIN_NOT_INSTALL));
			}
			return;
		}

		/**判断插件版本号，如果版本号低于3，则不启动SDK*/
		if (checkSDKPluginInstalled(context)) {
			MLog.d(TAG, "initAiService 》》》初始化星河AI识别服务 》》》星河AI识别SDK已安装，检查安装版本");
			String currentVersionName = CommonUtils.getAppVersionName(context, "com.dravivia.ai.sdk");
			MLog.d(TAG, "initAiService 》》》sdk version check 》》》current versionName = " + currentVersionName);
			if (StringUtils.isNotEmpty(currentVersionName)) {
				// The major number is the text before the first dot: "3.1.0" gives 3 and
				// initialization goes on, "2.9.4" gives 2 and stops with the same not-installed
				// message. An empty version name skips this check.
				int versionHeader = Integer.parseInt(currentVersionName.split("\\.")[0]);
				MLog.d(TAG, "initAiService 》》》sdk version check 》》》versionHeader = " + versionHeader);
				if (versionHeader < 3) {
					MLog.d(TAG, "initAiService 》》》sdk version check 》》》current sdk version is too old, must upgrade new version.");
					if (this.serviceCallback != null) {
						this.serviceCallback.onMessage(ErrorMessageBuilder.buildCommon(ErrorCode.SDK_PLUGIN_NOT_INSTALL));
					}
					return;
				}
			}
		}

		// With a live connection, initialization runs at once; otherwise it runs from
		// onServiceConnected once the bind completes.
		if (!isBindService.get() || mAiRemoteService == null) {
			bindAiRemoteService();
		} else {
			initAiSdk();
		}
	}

	/**
	 * 初始化AI识别SDK
	 */
	private void initAiSdk() {
		// Needs mAiRemoteService set; its only callers are initAiService, when the binder is
		// already known, and onServiceConnected right after storing it. The service answers
		// through mRemoteCallback, whose onInitSuccess sets isSDKInitialized.
		try {
			// A JSONException from rewriting the speed mode lands in the catch below, so neither
			// remote init method is called.
			checkConfigParams(draviviaAiConfig);
			// Configuration instances go through initialise, and any other DraviviaAiConfig through
			// init. A failed init leaves isSDKInitialized false and is reported as COMMON_ERROR.
			if (draviviaAiConfig instanceof Configuration) {
				Configuration configuration = (Configuration) draviviaAiConfig;
				mAiRemoteService.initialise(configuration, mRemoteCallback);
			} else {
				mAiRemoteService.init(draviviaAiConfig, mRemoteCallback);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (serviceCallback != null) {
				serviceCallback.onMessage(ErrorMessageBuilder.buildCommon(ErrorCode.COMMON_ERROR));
			}
		}
	}


	/**
	 * 检查初始化参数
	 *
	 * @param draviviaAiConfig
	 */
	private void checkConfigParams(DraviviaAiConfig draviviaAiConfig) throws JSONException {
		// Version lookups use the stored application context, so initAiService must have set it
		// before this runs.
		String versionName = CommonUtils.getAppVersionName(this.context, "com.dravivia.ai.sdk");
		int versionCode = CommonUtils.getAppVersionCode(this.context, "com.dravivia.ai.sdk");
		MLog.d(TAG, "SDK versionName = " + versionName);
		MLog.d(TAG, "SDK versionCode = " + versionCode);
		// For a plugin versionCode above 91, recognitionSpeedMode is replaced in place by a JSON
		// object holding the business mode and the previous value. For example, a null mode and
		// speed mode "X" become {"businessMode":"RECOGNITION","recognitionSpeedMode":"X"}, and the
		// caller's config object keeps the rewritten value. A value rewritten by an earlier
		// initialization is unwrapped first, so the same config is wrapped once.
		if (versionCode > 91) {
			Map map = new HashMap();
			if (businessMode == null) {
				businessMode = BusinessMode.RECOGNITION;
			}
			map.put("businessMode", businessMode.name());
			String speedMode = draviviaAiConfig.getRecognitionSpeedMode();
			map.put("recognitionSpeedMode", speedMode != null && speedMode.startsWith("{")
					? new JSONObject(speedMode).opt("recognitionSpeedMode") : speedMode);
			draviviaAiConfig.setRecognitionSpeedMode(new JSONObject(map).toString());
		}
	}

	/**
	 * Connection callbacks arrive on the main thread of this process.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			MLog.e(TAG, "onServiceConnected 》》》AI远程服务连接成功");
			isBindService.set(true);
			// asInterface wraps the binder in a proxy for cross-process calls.
			mAiRemoteService = IDraviviaAiRemoteService.Stub.asInterface(service);
			initAiSdk();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			MLog.e(TAG, "onServiceDisconnected 》》》AI远程服务连接断开");
			// With the proxy cleared, every request returns not-connected until a new connection
			// arrives.
			isBindService.set(false);
			mAiRemoteService = null;
			/**断开连接后，需要重新初始化*/
			if (isSDKInitialized.get()) {
				// This re-entry repeats all checks and binds again, since isBindService is now
				// false; after unInitAiService the flag is false and this does not run.
				initAiService(context, draviviaAiConfig, serviceCallback);
			}
		}
	};

	private void bindAiRemoteService() {
		MLog.d(TAG, "bindAiRemoteService 》》》绑定星河AI识别SDK远程服务");
		try {
			// The explicit package is required because bindService rejects implicit service
			// intents on Android 5.0 and later. If the bind fails, no connection callback arrives
			// and init never runs, so the callback is told the service is not connected.
			Intent intent = new Intent("com.dravivia.ai.sdk.service.aidl");
			intent.setPackage("com.dravivia.ai.sdk");
			boolean bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
			// Recorded even when bound is false, so unInitAiService still calls unbindService for
			// this connection.
			isBindRequested.set(true);
			if (!bound && serviceCallback != null) {
				serviceCallback.onMessage(ErrorMessageBuilder.buildCommon(ErrorCode.AI_SERVICE_NOT_CONNECT));
			}
		} catch (Exception e) {
			// An exception here is only printed; no message reaches the callback in that case.
			e.printStackTrace();
		}
	}

	/**
	 * 释放SDK资源
	 */
	public void unInitAiService() {
		MLog.d(TAG, "unInitAiService 》》》");
		// The callback is cleared first, so events arriving during teardown are dropped by the
		// null checks in mRemoteCallback.
		this.serviceCallback = null;
		PluginManager.getInstance().setServiceCallback(null);
		// Resetting this flag keeps onServiceDisconnected from re-initializing after teardown.
		this.isSDKInitialized.set(false);
		// Release runs only while connected. Unbind runs whenever a bind was asked for, also when
		// it is still pending or the service disconnected, so no connection comes back after
		// teardown; unbindService throws IllegalArgumentException for a connection never bound.
		if (mAiRemoteService != null && isBindService.get()) {
			try {
				mAiRemoteService.release();
				mAiRemoteService = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (isBindRequested.getAndSet(false) && context != null && serviceConnection != null) {
			context.unbindService(serviceConnection);
		}
		if (isBindService.get()) {
			// The flag is cleared even when release was skipped, so the next initAiService binds
			// again.
			isBindService.set(false);
		}
		// Each region is closed and nulled, so the next image call creates a new one.
		if (memoryFile != null) {
			memoryFile.close();
			memoryFile = null;
		}
		if (learnMemoryFile != null) {
			learnMemoryFile.close();
			learnMemoryFile = null;
		}
		if (faceMemoryFile != null) {
			faceMemoryFile.close();
			faceMemoryFile = null;
		}
		if (barCodeMemoryFile != null) {
			barCodeMemoryFile.close();
			barCodeMemoryFile = null;
		}
	}

	/**
	 * Passed to the remote init. Its methods run on binder threads of this process; model
	 * progress, progress and the upgrade message are posted to the main thread, while the other
	 * events call the app callback directly.
	 */
	private final IDraviviaAiRemoteCallback mRemoteCallback = new IDraviviaAiRemoteCallback.Stub() {
		@Override
		public void onInitSuccess() throws RemoteException {
			MLog.e(TAG, "IDraviviaAiRemoteCallback 》》》onInitSuccess 》》》");
			// Marked initialized before forwarding; from now on a disconnect triggers
			// re-initialization.
			isSDKInitialized.set(true);
			if (serviceCallback != null) {
				serviceCallback.onInitSuccess();

			}
			/**验证SDK服务的版本，如果版本过低，需要提示升级*/
			AiRemoteResponse response = getSDKVersion();
			// Only a SUCCESS code leads to the comparison; a not-connected or error response skips
			// it.
			if (response.getCode() == ErrorCode.SUCCESS.code) {
				String data = response.getData();
				try {
					String version = new JSONObject(data).optString("version", "");
					MLog.d(TAG, "onInitSuccess, check version, version = " + version);
					// Refreshed on each successful init, so getAppUpgradeInfo later returns this
					// value.
					appInfoBean = PluginManager.getInstance().queryAppInfo();
					String upVersion = appInfoBean.getVersionName();
					MLog.d(TAG, "onInitSuccess, check version, upVersion = " + upVersion);

					String[] verArray = version.split("\\.");//插件版本号
					String[] upVerArray = upVersion.split("\\.");//升级包版本号
					int len = Math.min(verArray.length, upVerArray.length);
					MLog.d(TAG, "onInitSuccess, check version, verArray = " + verArray + ", upVerArray = " + upVerArray + ", min len = " + len);
					int flag = 0;
					// Parts are compared as numbers from the left, up to the shorter length, and
					// the first differing part decides. Plugin "3.2.1" against package "3.10.0"
					// gives 10 > 2, so flag is 1.
					for (int i = 0; i < len; ++i) {
						int upVerNumber = Integer.parseInt(upVerArray[i]);
						int verNumber = Integer.parseInt(verArray[i]);
						if (upVerNumber == verNumber) {
							continue;
						}
						flag = (upVerNumber > verNumber) ? 1 : -1;
						break;
					}
					// Equal prefixes with a longer package version, such as plugin "3.2" and
					// package "3.2.1", also count as newer. Only flag 1 sends PLUGIN_MUST_UPGRADE;
					// 0 or -1 mean the plugin is as new or newer.
					if ((flag == 0) && (upVerArray.length > verArray.length)) {
						flag = 1;
					}
					if (flag == 1) {
						// Posted to the main thread; the callback is checked again there, since it
						// may be cleared by then.
						MainHandler.runOnUiThread(() -> {
							if (serviceCallback != null) {
								serviceCallback.onMessage(ErrorMessageBuilder.buildCommon(ErrorCode.PLUGIN_MUST_UPGRADE));
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onMessage(AiErrorMessage aiErrorMessage) throws RemoteException {
			MLog.e(TAG, "IDraviviaAiRemoteCallback 》》》onError 》》》message = " + aiErrorMessage);
			if (serviceCallback != null) {
				// Service messages go to the app callback on the calling binder thread.
				serviceCallback.onMessage(aiErrorMessage);
			}
		}

		@Override
		public void onAiRecognitionResult(List<AiRecognitionResult> aiMatchResults) throws RemoteException {
			MLog.e(TAG, "IDraviviaAiRemoteCallback 》》》onAiRecognitionResult 》》》");
			// Results are only logged here; a list with no entries is still forwarded as received.
			if (ListUtils.isNotEmpty(aiMatchResults)) {
				for (AiRecognitionResult aiMatchResult : aiMatchResults) {
					MLog.e(TAG, "IDraviviaAiRemoteCallback 》》》aiMatchResult : " + aiMatchResult.toString());
				}
			} else {
				MLog.e(TAG, "IDraviviaAiRemoteCallback 》》》aiMatchResult : 识别结果为空");
			}
			if (serviceCallback != null) {
				serviceCallback.onAiRecognitionResult(aiMatchResults);
			}
		}

		@Override
		public void onAiModelProgress(String model, int progress) throws RemoteException {
			// The callback is checked again inside, since unInitAiService may clear it before the
			// post runs.
			if (serviceCallback != null) {
				MainHandler.runOnUiThread(() -> {
					if (serviceCallback != null) {
						serviceCallback.onAiModelProgress(model, progress);
					}
				});
			}
		}

		@Override
		public void onProgress(int total, int current) throws RemoteException {
			if (serviceCallback != null) {
				MainHandler.runOnUiThread(() -> {
					if (serviceCallback != null) {
						serviceCallback.onProgress(total, current);
					}
				});
			}
		}

		@Override
		public void onFaceRecognitionResult(String faceRecognitionResult) throws RemoteException {
			if (serviceCallback != null) {
				// Face and bar code results are strings passed through unchanged, also on the
				// binder thread.
				serviceCallback.onFaceRecognitionResult(faceRecognitionResult);
			}
		}

		@Override
		public void onBarCodeRecognitionResult(String barCodeRecognitionResult) throws RemoteException {
			if (serviceCallback != null) {
				serviceCallback.onBarCodeRecognitionResult(barCodeRecognitionResult);
			}
		}
	};

	/**
	 * PluginManager calls this through the hook set in initAiService.
	 */
	public abstract void installApp(Context context, String data);

	public abstract void showPluginInstallDialog(Activity activity);

	public abstract void showPluginUpgradeDialog(Activity activity);

	/**
	 * Called in initAiService before any bind; false stops initialization with
	 * SDK_PLUGIN_NOT_INSTALL.
	 */
	public abstract boolean checkSDKPluginInstalled(Context mContext);

	public IDraviviaAIServiceCallback getServiceCallback() {
		return serviceCallback;
	}

	/**
	 * Queries PluginManager only while no info is cached; a null result is queried again on the
	 * next call.
	 */
	public AppInfoBean getAppUpgradeInfo() {
		if (this.appInfoBean == null) {
			this.appInfoBean = PluginManager.getInstance().queryAppInfo();
		}
		return this.appInfoBean;
	}

	/**
	 * ===================================物体识别功能模块==============================================
	 */

	/**
	 * 人脸字节流识别
	 *
	 * @param imageBytes
	 * @param width
	 * @param height
	 * @param strType
	 * @return
	 */
	public AiRemoteResponse faceRecognition(byte[] imageBytes, int width, int height, int strType) {
		MLog.d(TAG, "aiRecognition 》》》触发SDK执行一次识别 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		ParcelFileDescriptor faceParcelFileDescriptor = null;
		try {
			// The face region is reused while the image size stays the same and recreated when it
			// changes: 60000 then 60000 bytes reuse it, 60000 then 72000 replace it.
			if (null != faceMemoryFile) {
				if (faceMemoryFile.length()!=imageBytes.length){
					faceMemoryFile.close();
					faceMemoryFile = new MemoryFile("CAMERA_FACE_IMAGE", imageBytes.length);
				}
			}else {
				faceMemoryFile = new MemoryFile("CAMERA_FACE_IMAGE", imageBytes.length);
			}

			// allowPurging(true) lets the system reclaim these pages under memory pressure.
			faceMemoryFile.allowPurging(true);
			faceMemoryFile.writeBytes(imageBytes, 0, 0, imageBytes.length);
			// The service gets a duplicate descriptor, which finally closes after the call
			// returns, while the region itself stays open for reuse.
			faceParcelFileDescriptor = ParcelFileDescriptor.dup(MemoryFileUtils.getFileDescriptor(faceMemoryFile));
			return mAiRemoteService.faceRecognition(faceParcelFileDescriptor, width, height, strType, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (faceParcelFileDescriptor != null) {/** 释放ParcelFileDescriptor */
				try {
					faceParcelFileDescriptor.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only after an exception in the try block, including a null imageBytes, which
		// throws on its length.
		return ResponseBuilder.buildCommonError();
	}

	/**
	 * 人脸字节流学习
	 *
	 * @param phones
	 * @param codes
	 * @param imageBytes
	 * @param width
	 * @param height
	 * @param strType
	 * @return
	 */
	public AiRemoteResponse faceLearn(String phones, String codes, byte[] imageBytes, int width, int height, int strType) {
		// Shares faceMemoryFile with faceRecognition, so the size-based reuse applies across both
		// methods.
		MLog.d(TAG, "aiRecognition 》》》触发SDK执行一次识别 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		ParcelFileDescriptor faceParcelFileDescriptor = null;
		try {
			if (null != faceMemoryFile) {
				if (faceMemoryFile.length()!=imageBytes.length){
					faceMemoryFile.close();
					faceMemoryFile = new MemoryFile("CAMERA_FACE_IMAGE", imageBytes.length);
				}
			}else {
				faceMemoryFile = new MemoryFile("CAMERA_FACE_IMAGE", imageBytes.length);
			}

			faceMemoryFile.allowPurging(true);
			faceMemoryFile.writeBytes(imageBytes, 0, 0, imageBytes.length);
			faceParcelFileDescriptor = ParcelFileDescriptor.dup(MemoryFileUtils.getFileDescriptor(faceMemoryFile));
			return mAiRemoteService.faceLearnWithBitmap(phones, codes, faceParcelFileDescriptor, width, height, strType);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (faceParcelFileDescriptor != null) {/** 释放ParcelFileDescriptor */
				try {
					faceParcelFileDescriptor.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ResponseBuilder.buildCommonError();
	}

	/**
	 * 人脸bitmap
	 *
	 * @param bitmap
	 * @param width
	 * @param height
	 * @param strType
	 * @return
	 */
	public AiRemoteResponse faceRecognition(Bitmap bitmap, int width, int height, int strType) {
		// Re-encodes the bitmap as JPEG at quality 100; width and height are passed as given, not
		// read from the bitmap. A null bitmap throws out of this method.
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] imageBytes = baos.toByteArray();
			baos.close();
			return faceRecognition(imageBytes, width, height, strType);
		} catch (IOException e) {
			// Closing a ByteArrayOutputStream has no effect, so this wrap serves only the checked
			// IOException.
			throw new RuntimeException(e);
		}

	}

	/**
	 * 人脸bitmap字节流
	 *
	 * @param phones
	 * @param codes
	 * @param bitmap
	 * @param width
	 * @param height
	 * @param strType
	 * @return
	 */
	public AiRemoteResponse faceLearnBitmap(String phones, String codes, Bitmap bitmap, int width, int height, int strType) {
		// Same JPEG encoding as the bitmap faceRecognition, then handed to faceLearn with its
		// binder check.
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] imageBytes = baos.toByteArray();
			baos.close();
			return faceLearn(phones, codes, imageBytes, width, height, strType);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * 开启自动识别（该方法废弃）
	 *
	 * @param autoAiRecognize
	 * @return
	 */
	@Deprecated
	public AiRemoteResponse setAutoRecognize(boolean autoAiRecognize) {
		MLog.d(TAG, "setAutoRecognize 》》》开启自动识别 》》》 " + autoAiRecognize);
		// The simple request methods below follow this shape: binder check, one remote call, and
		// an exception turned into a common error response.
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			return mAiRemoteService.setAutoAiRecognize(autoAiRecognize);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	/**
	 * 打开SDK设置界面
	 *
	 * @param type
	 * @param data
	 * @return
	 */
	public AiRemoteResponse openAiSetting(AiSettingType type, String data) {
		MLog.d(TAG, "openAiSetting 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			// The enum constant's name is sent as the setting type; a null type throws inside the
			// try and gives a common error.
			return mAiRemoteService.openAiSetting(type.name(), data);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	/**
	 * 打开激活页面
	 *
	 * @param activeUserInfo
	 * @return
	 */
	public AiRemoteResponse openActivation(ActiveUserInfo activeUserInfo) {
		MLog.d(TAG, "openAiSetting 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			return mAiRemoteService.openActivation(activeUserInfo);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	/**
	 * 激活AI识别功能
	 *
	 * @param code
	 * @return
	 */
	public AiRemoteResponse activation(String code, ActiveUserInfo activeUserInfo) {
		MLog.d(TAG, "openAiSetting 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			return mAiRemoteService.activation(code, activeUserInfo);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	/**
	 * 查询激活状态
	 *
	 * @return
	 */
	public AiRemoteResponse queryAiActiveStatus() {
		MLog.d(TAG, "queryAiActiveStatus 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			AiRemoteResponse response = mAiRemoteService.queryAiActiveStatus();
			// A null response from the service makes toString throw, and a common error is
			// returned instead.
			MLog.d(TAG, "queryAiActiveStatus 》》》response = " + response.toString());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	/**
	 * 查询选择识别的相似度
	 *
	 * @return
	 */
	public AiRemoteResponse queryAiScoreNumber() {
		MLog.d(TAG, "queryAiScoreNumber 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			AiRemoteResponse response = mAiRemoteService.queryAiScoreNumber();
			MLog.d(TAG, "queryAiScoreNumber 》》》response = " + response.toString());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	/**
	 * 查询人脸识别的相似度
	 */
	public AiRemoteResponse queryAiFaceScoreNumber() {
		MLog.d(TAG, "queryAiFaceScoreNumber 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			AiRemoteResponse response = mAiRemoteService.queryAiFaceScoreNumber();
			MLog.d(TAG, "queryAiFaceScoreNumber 》》》response = " + response.toString());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}
	}

	/**
	 * 设置选择识别的相似度
	 *
	 * @param number
	 * @return
	 */
	public AiRemoteResponse setAiScoreNumber(float number) {
		MLog.d(TAG, "setAiScoreNumber 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			// The score goes to the service as given; no range check is done here.
			AiRemoteResponse response = mAiRemoteService.setAiScoreNumber(number);
			MLog.d(TAG, "setAiScoreNumber 》》》response = " + response.toString());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	/**
	 * 设置人脸的相似度
	 */
	public AiRemoteResponse setAiFaceScoreNumber(float number) {
		MLog.d(TAG, "setAiFaceScoreNumber 》》》number = " + number);
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			AiRemoteResponse response = mAiRemoteService.setAiFaceScoreNumber(number);
			MLog.d(TAG, "setAiFaceScoreNumber 》》》response = " + response.toString());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}
	}

	/**
	 * 获取SDK版本信息
	 *
	 * @return
	 */
	public AiRemoteResponse getSDKVersion() {
		MLog.d(TAG, "getSDKVersion 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			// onInitSuccess reads the plugin version from the "version" field of this response's
			// data.
			AiRemoteResponse response = mAiRemoteService.getAiSdkVersion();
			MLog.d(TAG, "getSDKVersion 》》》response = " + response.toString());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}
	/**
	 * 指定商品进行学习
	 * @param code 商品识别码
	 * @param data 商品图片数据
	 * @return
	 */
	public AiRemoteResponse aiLearnWithCodeAndImage(String code, String data) {
		MLog.d(TAG, "指定商品进行学习 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			AiRemoteResponse response = mAiRemoteService.aiLearnWithCodeAndImage(code,data);
			MLog.d(TAG, "选择商品进行学习 》》》response = " + response);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}
	/**
	 * 学习全部商品
	 * @param code
	 * @return
	 */
	public AiRemoteResponse aiLearnAllGoods(String code) {
		MLog.d(TAG, "指定商品进行学习 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			AiRemoteResponse response = mAiRemoteService.aiLearnAllGoods(code);
			MLog.d(TAG, "选择商品进行学习 》》》response = " + response);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	/**
	 * 传送商品图片进行学习
	 *
	 * @param code
	 * @param bitmap
	 * @return
	 */
	public AiRemoteResponse aiLearnWithCodeAndBitmap(String code, Bitmap bitmap) {
		MLog.d(TAG, "指定商品进行学习 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		// Encodes to JPEG and hands the bytes to aiLearnWithCodeAndByte; unlike the bitmap face
		// methods, a null bitmap is caught here and gives a common error.
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] imageBytes = baos.toByteArray();
			AiRemoteResponse response = aiLearnWithCodeAndByte(code, imageBytes);
			baos.close();
			MLog.d(TAG, "选择商品进行学习 》》》response = " + response);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	/**
	 * 指定商品进行学习
	 *
	 * @param code
	 * @param imageBytes
	 * @return
	 */
	public AiRemoteResponse aiLearnWithCodeAndByte(String code, byte[] imageBytes) {
		MLog.d(TAG, "aiRecognition 》》》触发SDK执行一次识别 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		ParcelFileDescriptor parcelFileDescriptor = null;
		try {
			// The learn region follows the same size-based reuse as the face region.
			if (null != learnMemoryFile) {
				if (learnMemoryFile.length()!=imageBytes.length){
					learnMemoryFile.close();
					learnMemoryFile = new MemoryFile("RECOGNITION_IMAGE", imageBytes.length);
				}
			}else {
				learnMemoryFile = new MemoryFile("RECOGNITION_IMAGE", imageBytes.length);
			}

			learnMemoryFile.allowPurging(true);
			learnMemoryFile.writeBytes(imageBytes, 0, 0, imageBytes.length);
			parcelFileDescriptor = ParcelFileDescriptor.dup(MemoryFileUtils.getFileDescriptor(learnMemoryFile));
			return mAiRemoteService.aiLearnWithCodeAndBitmap(code, parcelFileDescriptor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (parcelFileDescriptor != null) {/** 释放ParcelFileDescriptor */
				try {
					parcelFileDescriptor.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ResponseBuilder.buildCommonError();
	}

	/**
	 * 删除指定商品的学习数据
	 *
	 * @param goodsBean
	 * @return
	 */
	public AiRemoteResponse deleteGoodsAndIndexMatchShip(AiGoodsBean goodsBean) {
		MLog.d(TAG, "删除指定商品的学习数据 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			AiRemoteResponse response = mAiRemoteService.deleteGoodsAndIndexMatchShip(goodsBean);
			MLog.d(TAG, "删除指定商品的学习数据 》》》response = " + response);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	/**
	 * 删除指定图片的已学习的特征数据
	 *
	 * @param code
	 * @param data
	 * @return
	 */
	public AiRemoteResponse removeLearnFeatureWithImage(String code, String data) {
		MLog.d(TAG, "删除指定图片的已学习的特征数据 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			AiRemoteResponse response = mAiRemoteService.removeLearnFeatureWithImage(code, data);
			MLog.d(TAG, "删除指定图片的已学习的特征数据 》》》response = " + response);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	/**
	 * 设置当前使用的AI模型
	 *
	 * @param modelName
	 * @return
	 */
	public AiRemoteResponse setCurrentAiModel(String modelName) {
		MLog.d(TAG, "设置当前使用的AI模型 》》》 " + modelName);
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		// Only RemoteException is caught here, so a runtime exception from the call reaches the
		// caller.
		try {
			return mAiRemoteService.setCurrentAiModel(modelName);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	/**
	 * 学习数据矫正
	 *
	 * @param code
	 * @return
	 */
	public AiRemoteResponse learnDateRivise(String code) {
		MLog.d(TAG, "学习数据矫正 》》》 " + code);
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		// As in setCurrentAiModel, only RemoteException becomes a common error.
		try {
			return mAiRemoteService.learnDateRivise(code);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}

	}

	public boolean checkBinderAlive() {
		// The field is read once into a local, so a clear by another thread between the null check
		// and the call cannot throw. isBinderAlive is false once the service process has died,
		// even while the field is still set.
		IDraviviaAiRemoteService remoteService = this.mAiRemoteService;
		return remoteService != null && remoteService.asBinder().isBinderAlive();
	}

	/**
	 * 设置是否支持人脸识别
	 *
	 * @param isOpenFaceRecognize
	 * @return
	 */
	public AiRemoteResponse setEnableFaceRecognize(boolean isOpenFaceRecognize) {
		MLog.d(TAG, "setAutoRecognize 》》》开启自动识别 》》》 " + isOpenFaceRecognize);
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			return mAiRemoteService.setEnableFaceRecognize(isOpenFaceRecognize);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}
	}

	/**
	 * 根据电话删除人脸
	 *
	 * @param phones
	 * @return
	 */
	public AiRemoteResponse faceRemoveByPhones(String phones) {
		MLog.d(TAG, "setAutoRecognize 》》》开启自动识别 》》》 " + phones);
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			return mAiRemoteService.faceRemoveByPhones(phones);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}
	}

	/**
	 * 根据编码删除人脸
	 *
	 * @param codes
	 * @return
	 */
	public AiRemoteResponse faceRemoveByCodes(String codes) {
		MLog.d(TAG, "setAutoRecognize 》》》开启自动识别 》》》 " + codes);
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			return mAiRemoteService.faceRemoveByCodes(codes);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}
	}

	/**
	 * 判断当前屏幕是否是支持启动涡轮模式
	 *
	 * @return
	 */
	public boolean isSupportTurboMode() {
		String hardware = null;
		java.lang.Process process = null;
		try {
			// Reads the board platform property through a shell command and uses only the first
			// output line. On any failure, hardware stays null and is passed on as it is. The
			// process, and with it its streams, is ended in any case.
			process = Runtime.getRuntime().exec("getprop ro.board.platform");
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			hardware = in.readLine();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		// The raw first line, which may be null, is passed to StringUtils.isRkxinpian for the
		// decision.
		return StringUtils.isRkxinpian(hardware);
	}

	/**
	 * =======================================二维码个其他功能模块===========================================
	 */

	/**
	 * @param imageBytes      图片字节流
	 * @param width           图片宽度
	 * @param height          图片高度
	 * @param strType         类型（1 识别整张图 2 使用选中图片识别）
	 * @param cropSize        裁剪区域（四个角的坐标及裁剪view的宽高）
	 * @param convertAiCbCr    是否支持Ayuv10 (商米AI设备才需要添加此参数)
	 * @param rotate			0 表示画面不需要旋转 1 表示画面需要进行旋转
	 * @return
	 */
	public AiRemoteResponse aiAutoRecognition(byte[] imageBytes, int width, int height, int strType, CropSize cropSize, boolean convertAiCbCr, int rotate) {
		MLog.d(TAG, "aiRecognition 》》》触发SDK执行一次识别 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		ParcelFileDescriptor parcelFileDescriptor = null;
		try {
			// Unlike the face and learn regions, the frame region is closed and recreated on every
			// call, even for the same size.
			if (memoryFile != null) {
				memoryFile.close();
			}
			memoryFile = new MemoryFile("CAMERA_FRAME_IMAGE", imageBytes.length);

			memoryFile.allowPurging(true);
			memoryFile.writeBytes(imageBytes, 0, 0, imageBytes.length);
			parcelFileDescriptor = ParcelFileDescriptor.dup(MemoryFileUtils.getFileDescriptor(memoryFile));
			// Crop values are read from cropSize, so a null cropSize throws inside the try and
			// gives a common error.
			return mAiRemoteService.aiRecognitionV2(parcelFileDescriptor, width, height, strType,
					true,cropSize.leftTopPointX, cropSize.leftTopPointY, cropSize.rightTopPointX,
					cropSize.rightTopPointY, cropSize.rightBottomPointX, cropSize.rightBottomPointY,
					cropSize.leftBottomPointX, cropSize.leftBottomPointY, cropSize.cropViewWidth,
					cropSize.cropViewHeight, imageBytes.length, convertAiCbCr, rotate);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (parcelFileDescriptor != null) {/** 释放ParcelFileDescriptor */
				try {
					parcelFileDescriptor.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ResponseBuilder.buildCommonError();
	}

	/**
	 *	手动触发一次条码识别
	 * @param imageBytes      图片字节流
	 * @param width           图片宽度
	 * @param height          图片高度
	 * @param cropSize        裁剪区域（四个角的坐标及裁剪view的宽高）
	 * @param convertAiCbCr    是否支持Ayuv10 (商米AI设备才需要添加此参数)
	 * @param rotate			0 表示画面不需要旋转 1 表示画面需要进行旋转
	 * @return
	 */
	public AiRemoteResponse aiBarCodeRecognition(byte[] imageBytes, int width, int height, CropSize cropSize, boolean convertAiCbCr, int rotate) {
		MLog.d(TAG, "aiBarCodeRecognition 》》》触发SDK执行一次条码识别 》》》");
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		ParcelFileDescriptor parcelFileDescriptor = null;
		try {
			// Recreated on every call like the frame region, but in its own field, so a bar code
			// image does not replace the recognition frame.
			if (barCodeMemoryFile != null) {
				barCodeMemoryFile.close();
			}
			barCodeMemoryFile = new MemoryFile("CAMERA_BARCODE_IMAGE", imageBytes.length);

			barCodeMemoryFile.allowPurging(true);
			barCodeMemoryFile.writeBytes(imageBytes, 0, 0, imageBytes.length);
			parcelFileDescriptor = ParcelFileDescriptor.dup(MemoryFileUtils.getFileDescriptor(barCodeMemoryFile));
			return mAiRemoteService.aiBarCodeRecognition(parcelFileDescriptor, width, height,
					true, cropSize.leftTopPointX, cropSize.leftTopPointY, cropSize.rightTopPointX,
					cropSize.rightTopPointY, cropSize.rightBottomPointX, cropSize.rightBottomPointY,
					cropSize.leftBottomPointX, cropSize.leftBottomPointY, cropSize.cropViewWidth,
					cropSize.cropViewHeight, imageBytes.length, convertAiCbCr, rotate);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (parcelFileDescriptor != null) {/** 释放ParcelFileDescriptor */
				try {
					parcelFileDescriptor.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ResponseBuilder.buildCommonError();
	}

	/**
	 * 设置业务模式
	 * @param businessMode
	 */
	public void setBusinessMode(BusinessMode businessMode) {
		// checkConfigParams reads this during initialization, so a change applies from the next
		// initAiService or reconnection.
		this.businessMode = businessMode;
	}

	/**
	 * 清除学习数据
	 */
	public AiRemoteResponse clearLearnData() {
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			return mAiRemoteService.clearLearnData();
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}
	}

	/**
	 * 清除人脸数据
	 */
	public AiRemoteResponse clearFaceLearnData() {
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			return mAiRemoteService.clearFaceLearnData();
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}
	}

	/**
	 * 批量人脸学习
	 */
	public AiRemoteResponse batchFaceLearn(String data, boolean status) {
		if (!checkBinderAlive()) {
			return ResponseBuilder.buildAiServiceNotConnect();
		}
		try {
			return mAiRemoteService.batchFaceLearn(data, status);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseBuilder.buildCommonError();
		}
	}

}
