/*
 * Integer codes naming two cloud upload methods and a video-cutting mode.
 */
package com.galravo.module_base.entity;

public @interface VideoUploadToolType {
    int ALIYUN = 1; // 阿里云方式
    int TENCENTYUN = 2; // 腾讯云方式

    int CUT_VIDEO_FILE = 3;

}
