/*
 * Holds a parsed news answer: getResult().getData() gives the items, each with a title, an author,
 * a page address and three thumbnail addresses. The fields have getters only, so whatever fills
 * them must set them directly, and a field that nothing sets stays null.
 */
package com.belvora.ghtyhyj.entity;

import java.util.List;

/**
 * The news service's answer: result.data holds the items of one category.
 */
public class News {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        /**
         * One news item; each getter returns the stored value as it is, null included.
         */
        public static class Data {
            private String title;
            private String author_name;
            private String url;
            private String thumbnail_pic_s;
            private String thumbnail_pic_s02;
            private String thumbnail_pic_s03;

            public String getTitle() {
                return title;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getUrl() {
                return url;
            }

            public String getThumbnail_pic_s() {
                return thumbnail_pic_s;
            }

            public String getThumbnail_pic_s02() {
                return thumbnail_pic_s02;
            }

            public String getThumbnail_pic_s03() {
                return thumbnail_pic_s03;
            }
        }
    }
}
