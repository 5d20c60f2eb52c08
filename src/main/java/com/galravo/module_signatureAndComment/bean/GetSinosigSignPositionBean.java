package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;

/**
 * descriptions:Sinosig签名位置（signature/getSignPosition），调用方只读 code 和 msg
 */
public class GetSinosigSignPositionBean extends RootResult implements Serializable {
}
