/*
 * Plain holder with public fields for a title, its content and an int named show.
 */
package com.galravo.module_list.module_orderShow.entity;

public class Content {

    //显示名称
    public String title;
    public String content;
    public int show;
}
