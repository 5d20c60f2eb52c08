package com.galravo.module_list.module_orderShow.entity;

import java.util.List;

/**
 * One titled group of an order's details, with its rows.
 */
public class OrderDetails {

    //分组标题
    public String title;
    //分组显示标识
    public int show;
    //分组内容
    public List<Content> content;
}
