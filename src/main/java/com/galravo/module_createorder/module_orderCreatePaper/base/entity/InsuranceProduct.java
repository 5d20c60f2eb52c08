/*
 * Describes an insurance product by name, code, numeric type and type name, as a Serializable bean
 * whose setters return this for chaining.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.entity;

import java.io.Serializable;

public class InsuranceProduct implements Serializable {

    private String productName;// 产品名称
    private String productCode;// 产品码
    /**
     * The int type defaults to 0 until set. The class does not keep it in step with
     * productTypeName, so each must be set on its own.
     */
    private int productType;//产品类型
    private String productTypeName;//产品类型name

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public InsuranceProduct setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    public InsuranceProduct setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public InsuranceProduct setProductType(int productType) {
        this.productType = productType;
        return this;
    }

    public InsuranceProduct setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
        return this;
    }
}
