/*
 * An immutable, serializable value that holds one chosen insurance product's name, code, type name
 * and type. The constructor sets every field once and only getters expose them. Being
 * Serializable, it can be passed between components in serialized form.
 */
package com.galravo.module_createorder.contract.entity;

import java.io.Serializable;

/**
 * 选中的险种，由险种选择页面通过事件2005发给主险/附加险录入页面
 */
public class ProductInfo implements Serializable {

    private String productName;// 产品名称
    private String productCode;// 产品码
    private String productTypeName;// 产品类型名称
    private String productType;// 产品类型

    public ProductInfo(String productName, String productCode, String productTypeName, String productType) {
        this.productName = productName;
        this.productCode = productCode;
        this.productTypeName = productTypeName;
        this.productType = productType;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getProductType() {
        return productType;
    }
}
