/*
 * Sends signature, comment and sign-position requests for an order record to server endpoints
 * under signature/, and turns the JSON replies into beans or result objects. Every method builds a
 * JSONObject body, creates a fresh HttpUtils from the inherited context, posts the body with
 * postJsonRequestWithVersion to baseUrl plus a path, and parses the returned text. Query methods
 * convert the reply's result object with Gson and hand the whole raw reply to buildCodeMsg. Upload
 * methods pass the raw reply to JsonParser.json2Result. No state is kept between calls, so the
 * methods can be called in any order, and most failures come back as null rather than as
 * exceptions.
 */
package com.galravo.module_signatureAndComment.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.base.log.CLog;
import com.galravo.base.util.GsonUtils;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_signatureAndComment.bean.GetBeijingSignPositionBean;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBean;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBeanVersion2;
import com.galravo.module_signatureAndComment.bean.GetSignaturePictureInformationBean;
import com.galravo.module_signatureAndComment.bean.GetSignatureURLInformationBean;
import com.galravo.module_signatureAndComment.bean.GetSinosigSignPositionBean;
import com.galravo.module_signatureAndComment.bean.UploadSignaturePictureInformationBean;
import com.galravo.module_signatureAndComment.data.UploadSignatureAndCommentData;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.result.UploadSignAndCommentDataResult;
import com.galravo.module_signatureAndComment.service.SignatureAndCommentService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on mContext and baseUrl from BaseServiceImpl. Endpoint paths are appended to baseUrl with
 * no separator of their own, so any separator must already be at the end of baseUrl.
 */
public class SignatureAndCommentImpl extends BaseServiceImpl implements SignatureAndCommentService {

    public SignatureAndCommentImpl(Context context) {
        super(context);
    }

    /**
     * Posts orderRecordId to signature/getSignPosition and maps the reply's result object onto
     * GetSignPositionBean. Returns null when the reply has no result object, because optJSONObject
     * also yields null when result is a string or number. It also returns null when any exception
     * is thrown while posting or parsing; that exception is only printed.
     */
    @Override
    public GetSignPositionBean getSignPosition(String orderRecordId) {
        JSONObject jsonObject = new JSONObject();
        GetSignPositionBean signPositionBean = null;
        try {
            jsonObject.put("orderRecordId", orderRecordId);
            // A new HttpUtils is created on every call from the inherited mContext; no client
            // instance is shared between methods.
            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/getSignPosition";

            String data = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            // new JSONObject throws if the reply text is not a JSON object. The exception lands in
            // the catch below and leaves the bean null.
            JSONObject object = new JSONObject(data);
            JSONObject result = object.optJSONObject("result");
            if (result != null) {
                signPositionBean = GsonUtils.getInstance().fromJson(result.toString(), GetSignPositionBean.class);
                // buildCodeMsg receives the full reply text, not the result subtree that was given
                // to Gson.
                signPositionBean.buildCodeMsg(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signPositionBean;
    }

    /**
     * Same flow as getSignPosition, but it calls the v2 path and maps the result onto
     * GetSignPositionBeanVersion2. The inner entry type of that bean is what
     * uploadSignatureOrCommentPictureInformation later serialises.
     */
    @Override
    public GetSignPositionBeanVersion2 getSignPositionVersion2(String orderRecordId) {
        JSONObject jsonObject = new JSONObject();
        GetSignPositionBeanVersion2 signPositionBean = null;
        try {
            jsonObject.put("orderRecordId", orderRecordId);
            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/getSignPosition/v2";

            String data = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            JSONObject object = new JSONObject(data);
            JSONObject result = object.optJSONObject("result");
            if (result != null) {
                signPositionBean = GsonUtils.getInstance().fromJson(result.toString(), GetSignPositionBeanVersion2.class);
                signPositionBean.buildCodeMsg(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signPositionBean;
    }

    /**
     * Posts one signature or comment to signature/sign. signType chooses the key for the image:
     * 0x01 sends it as signImage and any other value as commentImage. For example, signType 2
     * gives a body with commentImage, userRole and signType=2.
     */
    @Override
    public UploadSignAndCommentDataResult uploadHualifeSignAndCommentData(int signatureObject, String orderRecordId,
                                                                          String signStr, String signImage, int userRole,
                                                                          int signType) {
        JSONObject jsonObject = new JSONObject();
        UploadSignAndCommentDataResult uploadSignAndCommentDataResult;
        try {
            jsonObject.put("signatureFile", signatureObject);
            jsonObject.put("orderRecordId", orderRecordId);
            if (signType == 0x01) {
                jsonObject.put("signImage", signImage);
            } else {
                jsonObject.put("commentImage", signImage);
            }
            jsonObject.put("userRole", userRole);
            jsonObject.put("signType", signType);
            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/sign";

            String postData = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            uploadSignAndCommentDataResult = JsonParser.json2Result(new UploadSignAndCommentDataResult(), postData);
        } catch (JSONException e) {
            e.printStackTrace();
            uploadSignAndCommentDataResult = null;
        }
        return uploadSignAndCommentDataResult;
    }

    /**
     * Requests signing information from signature/getSign with four fields. userRole is sent as a
     * string here, unlike the int userRole of the upload methods. The result object is mapped onto
     * GetSignatureURLInformationBean; a missing result or any exception gives null.
     */
    @Override
    public GetSignatureURLInformationBean getFDDSignatureInformation(String orderRecordId, int signatureFile, String userRole,
                                                                     String productCode) {
        JSONObject jsonObject = new JSONObject();
        GetSignatureURLInformationBean informationBean = null;
        try {
            jsonObject.put("orderRecordId", orderRecordId);
            jsonObject.put("signatureFile", signatureFile);
            jsonObject.put("userRole", userRole);
            jsonObject.put("productCode", productCode);

            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/getSign";

            String data = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            JSONObject object = new JSONObject(data);
            JSONObject result = object.optJSONObject("result");
            if (result != null) {
                informationBean = GsonUtils.getInstance().fromJson(result.toString(), GetSignatureURLInformationBean.class);
                informationBean.buildCodeMsg(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return informationBean;
    }

    /**
     * Calls the same signature/getSignPosition endpoint as getSignPosition, with the same body.
     * Only the target class differs, so the reply's result object must fit
     * GetBeijingSignPositionBean's fields.
     */
    @Override
    public GetBeijingSignPositionBean getBeijingSignPosition(String orderRecordId) {
        JSONObject jsonObject = new JSONObject();
        GetBeijingSignPositionBean positionBean = null;
        try {
            jsonObject.put("orderRecordId", orderRecordId);
            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/getSignPosition";

            String data = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            JSONObject object = new JSONObject(data);
            JSONObject jsonObject1 = object.optJSONObject("result");
            if (jsonObject1 != null) {
                positionBean = GsonUtils.getInstance().fromJson(jsonObject1.toString(), GetBeijingSignPositionBean.class);
                positionBean.buildCodeMsg(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return positionBean;
    }

    /**
     * orderRecordId is a long here and goes into the JSON as a number, while the String-based
     * methods send it as text. The method posts the id and file name to signature/getMergePicture
     * and maps result onto GetSignaturePictureInformationBean.
     */
    @Override
    public GetSignaturePictureInformationBean getSignatureOrCommentPictureInformation(long orderRecordId, String fileName) {
        JSONObject jsonObject = new JSONObject();
        GetSignaturePictureInformationBean informationBean = null;
        try {
            jsonObject.put("orderRecordId", orderRecordId);
            jsonObject.put("fileName", fileName);
            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/getMergePicture";

            String data = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            JSONObject object = new JSONObject(data);
            JSONObject result = object.optJSONObject("result");
            if (result != null) {
                informationBean = GsonUtils.getInstance().fromJson(result.toString(), GetSignaturePictureInformationBean.class);
                informationBean.buildCodeMsg(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return informationBean;
    }

    /**
     * Sends each position entry, the picture size and the image to signature/mergePicture. The
     * reply's result is not read; only code and msg are copied into a new bean. optInt gives 0 and
     * optString gives an empty string when those keys are absent.
     */
    @Override
    public UploadSignaturePictureInformationBean uploadSignatureOrCommentPictureInformation(long orderRecordId,
                                                                                            ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> list,
                                                                                            String fileName, float width,
                                                                                            float height, String signStr) {
        JSONObject jsonObject = new JSONObject();
        UploadSignaturePictureInformationBean informationBean;
        try {
            jsonObject.put("orderRecordId", orderRecordId);

            JSONArray jsonArray = new JSONArray();
            // A null list throws here; the catch below then makes the method return null. Each
            // entry becomes an object with xoffset, yoffset and pageNo, with pageNo taken from
            // getEchePageNo. Array order follows list order, and an empty list sends an empty
            // array.
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 signPositionBeanData : list) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("xoffset", signPositionBeanData.getXOffset());
                jsonObject1.put("yoffset", signPositionBeanData.getYOffset());
                jsonObject1.put("pageNo", signPositionBeanData.getEchePageNo());
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("list", jsonArray);
            jsonObject.put("fileName", fileName);
            // width and height are widened from float to double when stored, so 1.5f is written as
            // 1.5. A NaN or infinite value makes put throw JSONException, which is caught and
            // gives null.
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            // The signStr parameter goes out under the key signImage.
            jsonObject.put("signImage", signStr);
            HttpUtils httpUtils = new HttpUtils(mContext);

            String url = baseUrl + "signature/mergePicture";

            String data = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            JSONObject object = new JSONObject(data);
            int code = object.optInt("code");
            String msg = object.optString("msg");
            informationBean = new UploadSignaturePictureInformationBean();
            informationBean.setCode(code);
            informationBean.setMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
            informationBean = null;
        }
        return informationBean;
    }

    /**
     * Calls the same signature/getSignPosition endpoint and body as getSignPosition, but maps the
     * result onto GetSinosigSignPositionBean.
     */
    @Override
    public GetSinosigSignPositionBean getSinosigSignPosition(String orderRecordId) {
        JSONObject jsonObject = new JSONObject();
        GetSinosigSignPositionBean signPositionBean = null;
        try {
            jsonObject.put("orderRecordId", orderRecordId);
            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/getSignPosition";

            String data = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            JSONObject object = new JSONObject(data);
            JSONObject result = object.optJSONObject("result");
            if (result != null) {
                signPositionBean = GsonUtils.getInstance().fromJson(result.toString(), GetSinosigSignPositionBean.class);
                signPositionBean.buildCodeMsg(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signPositionBean;
    }

    /**
     * Unlike getFDDSignatureInformation, this sends only orderRecordId and reads result as a plain
     * string, which it stores as the URL of a new bean.
     */
    @Override
    public GetSignatureURLInformationBean getSinosigSignatureInformation(String orderRecordId) {
        JSONObject jsonObject = new JSONObject();
        GetSignatureURLInformationBean informationBean = null;
        try {
            jsonObject.put("orderRecordId", orderRecordId);

            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/getSign";

            String data = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            JSONObject object = new JSONObject(data);
            // optString returns an empty string when result is missing, and TextUtils.isEmpty then
            // leaves the bean null. A present non-string result is turned into its text form and
            // still stored as the URL.
            String result = object.optString("result");
            if (!TextUtils.isEmpty(result)) {
                informationBean = new GetSignatureURLInformationBean();
                informationBean.setUrl(result);
                informationBean.buildCodeMsg(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return informationBean;
    }

    /**
     * Builds the signature/sign body from the DTO. commentTravel is sent as signImage when the
     * DTO's signature type is 0x01 and as commentImage otherwise. signStr and the DTO's idCard are
     * sent as well. A null DTO throws NullPointerException, which this catch does not handle.
     */
    @Override
    public UploadSignAndCommentDataResult uploadSinosigSignAndCommentData(String signStr, String commentTravel,
                                                                          SignatureAndCommentDTO signatureAndCommentDTO) {
        JSONObject jsonObject = new JSONObject();
        UploadSignAndCommentDataResult uploadSignAndCommentDataResult;
        try {
            jsonObject.put("signatureFile", signatureAndCommentDTO.getSignatureObject());
            jsonObject.put("orderRecordId", signatureAndCommentDTO.getOrderRecordId());
            jsonObject.put("signStr", signStr);
            if (signatureAndCommentDTO.getSignatureType() == 0x01) {
                jsonObject.put("signImage", commentTravel);
            } else {
                jsonObject.put("commentImage", commentTravel);
            }
            jsonObject.put("userRole", signatureAndCommentDTO.getUserRole());
            jsonObject.put("signType", signatureAndCommentDTO.getSignatureType());
            jsonObject.put("idCard", signatureAndCommentDTO.getIdCardNum());

            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/sign";

            String postData = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            uploadSignAndCommentDataResult = JsonParser.json2Result(new UploadSignAndCommentDataResult(), postData);
        } catch (JSONException e) {
            e.printStackTrace();
            uploadSignAndCommentDataResult = null;
        }
        return uploadSignAndCommentDataResult;
    }

    /**
     * Sends the same body shape as uploadHualifeSignAndCommentData to the same endpoint, so a
     * change to the signature/sign contract affects both methods.
     */
    @Override
    public UploadSignAndCommentDataResult uploadLianlifeSignAndCommentData(int signatureObject, String orderRecordId, String signStr,
                                                                           String signImage, int userRole, int signType) {
        JSONObject jsonObject = new JSONObject();
        UploadSignAndCommentDataResult uploadSignAndCommentDataResult;
        try {
            jsonObject.put("signatureFile", signatureObject);
            jsonObject.put("orderRecordId", orderRecordId);
            if (signType == 0x01) {
                jsonObject.put("signImage", signImage);
            } else {
                jsonObject.put("commentImage", signImage);
            }
            jsonObject.put("userRole", userRole);
            jsonObject.put("signType", signType);
            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/sign";

            String postData = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            uploadSignAndCommentDataResult = JsonParser.json2Result(new UploadSignAndCommentDataResult(), postData);
        } catch (JSONException e) {
            e.printStackTrace();
            uploadSignAndCommentDataResult = null;
        }
        return uploadSignAndCommentDataResult;
    }

    /**
     * For signature type 1 this sends signStr and no image. Any other type sends commentImage and
     * no signStr. For example, type 2 sends orderRecordId, signatureFile, commentImage, userRole
     * and signType=2.
     */
    @Override
    public UploadSignAndCommentDataResult uploadYiGaoSignAndCommentData(String signStr, String commentImage,
                                                                        SignatureAndCommentDTO signatureAndCommentDTO) {
        JSONObject jsonObject = new JSONObject();
        UploadSignAndCommentDataResult uploadSignAndCommentDataResult;
        try {
            jsonObject.put("orderRecordId", signatureAndCommentDTO.getOrderRecordId());
            jsonObject.put("signatureFile", signatureAndCommentDTO.getSignatureObject());
            if (signatureAndCommentDTO.getSignatureType() == 1) {
                jsonObject.put("signStr", signStr);
            } else {
                jsonObject.put("commentImage", commentImage);
            }
            jsonObject.put("userRole", signatureAndCommentDTO.getUserRole());
            jsonObject.put("signType", signatureAndCommentDTO.getSignatureType());
            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/sign";

            String postData = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            uploadSignAndCommentDataResult = JsonParser.json2Result(new UploadSignAndCommentDataResult(), postData);
        } catch (JSONException e) {
            e.printStackTrace();
            uploadSignAndCommentDataResult = null;
        }
        return uploadSignAndCommentDataResult;
    }

    /**
     * Sends every field at once, whatever the signature type: both images, name and idCard.
     * signStr is taken from the DTO's getBjcaSignatureSecretString rather than from a parameter.
     */
    @Override
    public UploadSignAndCommentDataResult uploadSignAndCommentData(String signImage, String commentImage, UploadSignatureAndCommentData uploadSignatureAndCommentData,
                                                                   int signatureObject, SignatureAndCommentDTO signatureAndCommentDTO) {
        JSONObject jsonObject = new JSONObject();
        UploadSignAndCommentDataResult dataResult = null;
        try {
            jsonObject.put("orderRecordId", signatureAndCommentDTO.getOrderRecordId());
            jsonObject.put("name", signatureAndCommentDTO.getFullName());
            jsonObject.put("idCard", signatureAndCommentDTO.getIdCardNum());
            jsonObject.put("userRole", signatureAndCommentDTO.getUserRole());
            jsonObject.put("signType", signatureAndCommentDTO.getSignatureType());
            jsonObject.put("signStr", signatureAndCommentDTO.getBjcaSignatureSecretString());
            jsonObject.put("signImage", signImage);
            jsonObject.put("commentImage", commentImage);
            // signTrack and commentTravel are always sent as an empty object and an empty array.
            jsonObject.put("signTrack", new JSONObject());
            jsonObject.put("commentTravel", new JSONArray());
            jsonObject.put("signatureFile", signatureAndCommentDTO.getSignatureObject());

            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/sign";

            String postData = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());

            dataResult = JsonParser.json2Result(new UploadSignAndCommentDataResult(), postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataResult;
    }

    /**
     * Batches several signatures into one signature/signOnce request, listed under
     * signatureOnceInfoDTOS.
     */
    @Override
    public UploadSignAndCommentDataResult uploadSunLifeSignAndCommentData(String orderRecordId, List<String> signString,
                                                                          List<SignatureAndCommentDTO> list) {
        JSONObject jsonObject = new JSONObject();
        UploadSignAndCommentDataResult dataResult;
        try {
            jsonObject.put("orderRecordId", orderRecordId);
            JSONArray jsonArray = new JSONArray();
            // signString and list are paired by index, and the loop length comes from signString,
            // so list needs at least as many elements. Two strings whose DTOs have types 1 and 2
            // produce a first entry carrying signImage and a second carrying commentImage. A
            // shorter list throws IndexOutOfBoundsException, which is not caught.
            for (int i = 0; i < signString.size(); i++) {
                SignatureAndCommentDTO signatureAndCommentDTO = list.get(i);
                String signStr = signString.get(i);
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("signatureFile", signatureAndCommentDTO.getSignatureObject());
                if (signatureAndCommentDTO.getSignatureType() == 0x01) {
                    jsonObject1.put("signImage", signStr);
                } else {
                    jsonObject1.put("commentImage", signStr);
                }
                jsonObject1.put("userRole", signatureAndCommentDTO.getUserRole());
                jsonObject1.put("signType", signatureAndCommentDTO.getSignatureType());
                jsonObject1.put("name", signatureAndCommentDTO.getFullName());
                jsonObject1.put("idCard", signatureAndCommentDTO.getIdCardNum());

                jsonArray.put(jsonObject1);
            }
            jsonObject.put("signatureOnceInfoDTOS", jsonArray);

            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/signOnce";

            String postData = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());

            dataResult = JsonParser.json2Result(new UploadSignAndCommentDataResult(), postData);
        } catch (JSONException e) {
            // Errors are logged through CLog here instead of being printed as stack traces.
            dataResult = null;
            CLog.e("uploadSunLifeSignAndCommentData error:" + e.getMessage());
        }
        return dataResult;
    }

    /**
     * Builds the same body as uploadSinosigSignAndCommentData without idCard. signStr is always
     * sent, and commentTravel goes under signImage for type 0x01 and under commentImage otherwise.
     */
    @Override
    public UploadSignAndCommentDataResult uploadBJLifeSignAndCommentData(String signStr, String commentTravel, SignatureAndCommentDTO signatureAndCommentDTO) {
        JSONObject jsonObject = new JSONObject();
        UploadSignAndCommentDataResult uploadSignAndCommentDataResult;
        try {
            jsonObject.put("orderRecordId", signatureAndCommentDTO.getOrderRecordId());
            jsonObject.put("signatureFile", signatureAndCommentDTO.getSignatureObject());
            jsonObject.put("signStr", signStr);
            if (signatureAndCommentDTO.getSignatureType() == 0x01)
                jsonObject.put("signImage", commentTravel);
            else jsonObject.put("commentImage", commentTravel);
            jsonObject.put("userRole", signatureAndCommentDTO.getUserRole());
            jsonObject.put("signType", signatureAndCommentDTO.getSignatureType());

            HttpUtils httpUtils = new HttpUtils(mContext);
            String url = baseUrl + "signature/sign";

            String postData = httpUtils.postJsonRequestWithVersion(url, jsonObject.toString());
            uploadSignAndCommentDataResult = JsonParser.json2Result(new UploadSignAndCommentDataResult(), postData);
        } catch (JSONException e) {
            CLog.e("uploadBJLifeSignAndCommentData error:" + e.getMessage());
            uploadSignAndCommentDataResult = null;
        }
        return uploadSignAndCommentDataResult;
    }

}
