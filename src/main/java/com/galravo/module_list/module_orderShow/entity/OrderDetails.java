package com.galravo.module_list.module_orderShow.entity;

import java.util.List;

/**
 * One titled block of an order's details ({"title":..,"show":..,"content":[{title,content,show}]}),
 * plain public fields like {@link Content}.
 */
public class OrderDetails {

    //分组名称
    public String title;
    public int show;
    //分组内容
    public List<Content> content;
}
