/*
 * Response type for a signature picture upload that declares no members of its own beyond what
 * RootResult provides.
 */
package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;

public class UploadSignaturePictureInformationBean extends RootResult implements Serializable {
}
