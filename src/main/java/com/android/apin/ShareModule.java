/*
 * Immutable holder for share content that Utils.parseStringToShareModule fills from JSON;
 * WeiBoTest copies its title, text and target URL into a Weibo text message. Keys missing from the
 * JSON arrive as empty strings rather than null, because the parser uses optString.
 */
package com.android.apin;

//  分享内容：标题、正文、跳转地址、图片地址
public class ShareModule {
    private String title;
    private String contentText;
    private String tarGetUrl;
    private String imgUrl;

    public ShareModule(String title, String contentText, String tarGetUrl, String imgUrl) {
        this.title = title;
        this.contentText = contentText;
        this.tarGetUrl = tarGetUrl;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }

    public String getTarGetUrl() {
        return tarGetUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
