/*
 * Sends ID card and license requests to the server and turns each JSON response into a typed
 * result object. Each method builds a JSON body, posts it with a new HttpUtils to the inherited
 * baseUrl plus an endpoint path, and passes the response string to JsonParser.json2Result together
 * with a fresh result instance of the matching type. StImageUtil encodes the images as Base64. No
 * method depends on another having run first. When an exception is caught, the method prints the
 * stack trace and returns null, so callers must check for null before reading the result.
 */
package com.galravo.module_syrevex.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.URLUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galravo.base.util.StImageUtil;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_syrevex.entity.CardInfo;
import com.galravo.module_syrevex.result.AiOrderRoleInfoQueryResult;
import com.galravo.module_syrevex.result.AppCardListQueryResult;
import com.galravo.module_syrevex.result.IdCardLicenseResult;
import com.galravo.module_syrevex.result.IdCardOcrResult;
import com.galravo.module_syrevex.result.LicenseOcrResult;
import com.galravo.module_syrevex.result.LicenseUploadResult;
import com.galravo.module_syrevex.result.UploadCardInformationResult;
import com.galravo.module_syrevex.service.ICardService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 证件相关服务实现
 */
public class CardServiceImpl extends BaseServiceImpl implements ICardService {

    /**
     * The context goes to the base class. Every method below reads the inherited context and
     * baseUrl.
     */
    public CardServiceImpl(Context context) {
        super(context);
    }

    /**
     * 证件查询
     */
    @Override
    public IdCardLicenseResult idCardAndLicenseDownloadResult() {
        // The body stays an empty JSON object "{}", because this query takes no parameters.
        JSONObject json = new JSONObject();
        IdCardLicenseResult result = new IdCardLicenseResult();
        try {
            // The method blocks until postJsonRequestWithVersion returns the response string.
            String jsonString = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "query/certFile", json.toString());
            result = (IdCardLicenseResult) JsonParser.json2Result(result, jsonString);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is caught here, from the request or from parsing, and null is returned
            // instead of a partly filled result.
            result = null;
        }
        return result;
    }


    /**
     * 身份证ocr识别
     */
    @Override
    public IdCardOcrResult idCardOcr(String imagePath, int identityType) {
        JSONObject json = new JSONObject();
        IdCardOcrResult result = new IdCardOcrResult();
        try {
            String compressImage2Base64 = StImageUtil.compressImage2Base64(imagePath, true);
            // The compressed image goes under imageContent and identityType is passed through
            // unchanged. Building the body can throw JSONException, which is why the catch exists.
            json.put("imageContent", compressImage2Base64).put("identityType", identityType);

            String jsonString = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "identity/ocr/id-card", json.toString());
            result = (IdCardOcrResult) JsonParser.json2Result(result, jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSONException is caught here. Other exceptions from compression or the request
            // reach the caller.
            result = null;
        }
        return result;
    }

    /**
     * 身份证ocr识别
     */
    @Override
    public IdCardOcrResult idCardOcrV2(String imagePath, int certType) {
        JSONObject json = new JSONObject();
        IdCardOcrResult result = new IdCardOcrResult();
        try {
            String compressImage2Base64 = StImageUtil.compressImage2Base64(imagePath, true);
            // Only the image is sent. certType never goes to the server; it only selects which
            // side parseDetailV2 fills.
            json.put("imageContent", compressImage2Base64);

            String jsonString = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "identity/ocr/idCard/v2", json.toString());
            result = (IdCardOcrResult) JsonParser.json2Result(result, jsonString);
            if (result != null) {
                // The code from parseDetailV2 replaces the result's code, so callers test a single
                // value. Example: the outer code is 0 and result.code is 7, so msg is copied from
                // result.msg and the code becomes 101.
                result.setCode(result.parseDetailV2(certType));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }


    /**
     * 证照ocr识别
     */
    @Override
    public LicenseOcrResult licenseOcr(String licensePath) {
        JSONObject json = new JSONObject();
        LicenseOcrResult result = new LicenseOcrResult();
        try {
            // License images are compressed with false as the second argument, while the ID card
            // calls pass true, and are sent under licenseContent.
            json.put("licenseContent", StImageUtil.compressImage2Base64(licensePath, false));
            String jsonString = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "identity/ocr/license", json.toString());
            result = (LicenseOcrResult) JsonParser.json2Result(result, jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 证件上传
     */
    @Override
    public LicenseUploadResult licenseUploadV2(SparseArray<CardInfo> cardInfoHashMap) {
        JSONObject object = null;
        JSONArray uploadArray = new JSONArray();

        LicenseUploadResult result = new LicenseUploadResult();
        try {
            // Indexing with valueAt walks every stored entry in key order, however sparse the keys
            // are.
            for (int i = 0, size = cardInfoHashMap.size(); i < size; i++) {
                CardInfo cardInfo = cardInfoHashMap.valueAt(i);

                String photoPath = cardInfo.getPhotoPath();
                // A card without a photo path adds nothing to the upload array.
                if (TextUtils.isEmpty(photoPath)) {
                    continue;
                }
                String fileBase64 = "";
                // A network URL is not downloaded. The Base64 already held in getBitmap is used,
                // and the card is skipped when that is empty. A local path is read and encoded
                // instead.
                if (URLUtil.isNetworkUrl(photoPath)) {
                    fileBase64 = cardInfo.getBitmap();
                    if (TextUtils.isEmpty(fileBase64)) {
                        continue;
                    }
                } else {
                    fileBase64 = StImageUtil.imageFile2Base64(photoPath);
                }
                object = new JSONObject();
                // A local file whose encoding comes back empty still adds an entry, carrying only
                // certType and localOcrFlag.
                if (!TextUtils.isEmpty(fileBase64)) {
                    object.put("fileBase64", fileBase64);
                }
                object.put("certType", cardInfo.getCertType());
                object.put("localOcrFlag", cardInfo.getLocalOcrFlag());
                uploadArray.put(object);
            }
            // The body is a JSON array, not an object. If every card was skipped it is "[]".
            String jsonString = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "upload/certFile", uploadArray.toString());
            result = (LicenseUploadResult) JsonParser.json2Result(result, jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }


    /**
     * 查询AI订单的角色信息
     */
    @Override
    public AiOrderRoleInfoQueryResult queryAiOrderRoleInfo(long orderRecordId) {
        JSONObject json = new JSONObject();
        AiOrderRoleInfoQueryResult result = new AiOrderRoleInfoQueryResult();
        try {
            json.put("orderRecordId", orderRecordId);
            String jsonString = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "order/recording/preparation", json.toString());
            result = (AiOrderRoleInfoQueryResult) JsonParser.json2Result(result, jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public AppCardListQueryResult queryAppCardListInfo(int systemType, String orderId, long orderRecordId, List<Integer> roleList) {
        // Gson's JsonObject is used here, so addProperty cannot throw JSONException. The catch of
        // Exception covers the request and the parsing.
        JsonObject json = new JsonObject();
        AppCardListQueryResult result = new AppCardListQueryResult();
        try {
            json.addProperty("orderId", orderId);
            // The order record id goes under the key obiId.
            json.addProperty("obiId", orderRecordId);
            json.addProperty("systemType", systemType);

            // Null roles are dropped, and roleList is omitted when nothing is left. Example: [1,
            // null, 3] sends [1,3], while [null] or an empty list sends no roleList key.
            if (roleList != null && !roleList.isEmpty()) {
                JsonArray jsonElements = new JsonArray();
                for (Integer role : roleList) {
                    if (role != null) {
                        jsonElements.add(role);
                    }
                }
                if (!jsonElements.isEmpty()) {
                    json.add("roleList", jsonElements);
                }
            }

            String jsonString = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "certCheck/query", json.toString());
            result = (AppCardListQueryResult) JsonParser.json2Result(result, jsonString);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public UploadCardInformationResult uploadCardInformation(String orderId, long orderRecordId, List<CardInfo> cardInfoList) {
        JSONObject json = new JSONObject();
        UploadCardInformationResult result = new UploadCardInformationResult();
        try {
            json.put("orderId", orderId);
            json.put("obiId", orderRecordId);
            JSONArray array = new JSONArray();
            // Every card is sent, with its photo read as a local file from getPhotoPath. Unlike
            // licenseUploadV2, there is no network-URL branch and no skipping of empty paths.
            for (CardInfo info : cardInfoList) {
                JSONObject object = new JSONObject();
                object.put("id", info.getId());
                object.put("imageId", info.getImageId());
                object.put("localOcrFlag", info.getLocalOcrFlag());
                object.put("fileBase64", StImageUtil.imageFile2Base64(info.getPhotoPath()));
                object.put("certNo", info.getCertNo());
                object.put("certType", info.getCertType());
                object.put("name", info.getName());
                object.put("localFileSide", info.getLocalFileSide());
                object.put("userRole", info.getUserRole());
                array.put(object);
            }
            // The card array goes under certUploadList, next to orderId and obiId in the same
            // object.
            json.put("certUploadList", array);

            String jsonString = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "certCheck/upload", json.toString());
            result = (UploadCardInformationResult) JsonParser.json2Result(result, jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

}
