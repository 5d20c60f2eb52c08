package com.galravo.module_recording.module_remote.entity;

/***
 * @Description: PDF展示类型
 */
public @interface PdfViewType {
    /**
     * An annotation used only to hold int constants, and these two are the only types defined.
     */
    int PDF_SHOW = 1;//PDF文件展示
    int H5_PRELOAD = 2;//预加载H5页面
}
