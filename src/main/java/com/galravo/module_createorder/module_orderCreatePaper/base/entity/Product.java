/*
 * A mutable, serializable product value. Its setters return this, so new
 * Product().setName(n).setCode(c) builds one in a single expression. Equality and the hash use
 * both name and code, handle nulls, and require exactly the same class, so instances work as hash
 * keys while their fields stay unchanged.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 纸质单险种的产品信息
 */
public class Product implements Serializable {

    private String name;// 产品名称
    private String code;// 产品码

    public String getName() {
        return name;
    }

    public Product setName(String name) {
        this.name = name;
        return this;
    }

    public String getCode() {
        return code;
    }

    public Product setCode(String code) {
        this.code = code;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        return Objects.equals(name, product.name) && Objects.equals(code, product.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, code);
    }
}
