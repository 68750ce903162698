/*
 * Stand-in for com.baidu.bean.BusinessBean, the Gson bean of the Baidu OCR business licence
 * answer (the OCR SDK is not served by Maven Central). Only the getters the project calls are
 * here; Gson fills the fields from the JSON keys of the same names.
 */
package com.baidu.bean;

public class BusinessBean {
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private WordsBean 社会信用代码;
        private WordsBean 单位名称;

        public WordsBean get社会信用代码() {
            return 社会信用代码;
        }

        public WordsBean get单位名称() {
            return 单位名称;
        }
    }

    public static class WordsBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
