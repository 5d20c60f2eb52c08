/*
 * Builds and parses the .jpg file names under which card photos are kept, so a photo's kind,
 * person name, ID number and front-check count can be read back from the name alone. The getters
 * join fixed tags and values with underscores. The is* checks tell kinds apart by prefix, or by
 * containment for certificates, and reject any name holding the temporary tag. The parsers split
 * on underscores and expect the layouts the getters build.
 */
package com.galravo.module_syrevex.util;

public class CardFileNameCache {
    private static final String SUFFIX = ".jpg";
    private static final String UNDERLINE = "_";
    private static final String TEMPORARY = "temporary";
    private static final String ELECERT = "eleCert";
    private static final String ID_FRONT_PREFIX = "idFront";
    private static final String ID_BACK_PREFIX = "idBack";
    private static final String OTHERTYPECARD = "otherTypeCard";

    public static String getEleCertPhoto(String unique) {
        // The unique value comes first here, which is why isLicenseCard uses contains rather than
        // startsWith.
        return unique + UNDERLINE + ELECERT + SUFFIX;
    }

    public static String getOtherTypeCardPhoto(String unique) {
        return OTHERTYPECARD + UNDERLINE + unique + SUFFIX;
    }

    public static String getTempPhotoName() {
        return TEMPORARY + SUFFIX;
    }

    public static String getIdBackPhoto(String idCardName, String idCardNumber) {
        return ID_BACK_PREFIX + UNDERLINE + idCardName + UNDERLINE + idCardNumber + SUFFIX;
    }

    public static String getIdFrontPhoto(String idCardName, String idCardNumber, int checkCount) {
        return ID_FRONT_PREFIX + UNDERLINE + checkCount + UNDERLINE + idCardName + UNDERLINE + idCardNumber + SUFFIX;
    }

    public static boolean isTemporaryPhoto(String photoName) {
        // Matches the tag anywhere, so a name or number containing it also marks the photo as
        // temporary.
        return photoName.contains(TEMPORARY);
    }

    public static boolean isLicenseCard(String photoName) {
        return photoName.contains(ELECERT) && !isTemporaryPhoto(photoName);
    }

    public static boolean isOtherTypeCard(String photoName) {
        return photoName.startsWith(OTHERTYPECARD) && !isTemporaryPhoto(photoName);
    }

    public static boolean isIdFront(String photoName) {
        return photoName.startsWith(ID_FRONT_PREFIX) && !isTemporaryPhoto(photoName);
    }

    public static boolean isIdBack(String photoName) {
        return photoName.startsWith(ID_BACK_PREFIX) && !isTemporaryPhoto(photoName);
    }

    /**
     * 通过照片名称获取身份证姓名
     */
    public static String getFilePersonName(String photoName) {
        // For idFront_3_Name_123.jpg the parts are idFront, 3, Name, 123.jpg, and the one before
        // last is Name; idBack names give the name too. This holds only when the name and number
        // contain no underscore.
        String[] split = photoName.split(UNDERLINE);
        return split[split.length - 2];
    }

    /**
     * 通过照片名称获取身份证正面照次数
     */
    public static int getIdFrontCheckCount(String photoName) {
        String[] split = photoName.split(UNDERLINE);
        int count = 0;
        if (split.length >= 3) {
            // Meant for idFront names, where part 1 is the count; in an idBack name part 1 is the
            // person name, which parseInt cannot read.
            count = Integer.parseInt(split[1]);
        }
        return count;
    }

    /**
     * 通过照片名称获取身份证号码
     */
    public static String getFileIdNum(String photoName) {
        String[] split = photoName.split(UNDERLINE);
        String idSuffix = split[split.length - 1];
        // For 123.jpg the index is 3, giving 123; the last part must contain .jpg, since an index
        // of -1 makes substring throw.
        int index = idSuffix.indexOf(SUFFIX);
        return idSuffix.substring(0, index);
    }
}
