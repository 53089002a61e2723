/*
 * Holds the face detection answer as nested beans whose field names match the JSON keys. A reader
 * checks code first, then data.errcode and errmsg, and only then result.face_num and each face's
 * gender.type. There are only getters, so every value comes from parsing the answer; objects
 * missing from it stay null.
 */
package com.jk.ai.smart.model.bean;

import java.util.List;

/**
 * Face detection answer: {"code":200,"msg":"ok","data":{"errcode":0,"errmsg":"",
 * "result":{"face_num":1,"face_list":[{"gender":{"type":"female"}}]}}}. A failed detection
 * answers code 500 with errcode (222202: no face) and errmsg.
 */
public class FeatureResponse {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * errcode is 0 on success and carries the failure reason otherwise, for example the
         * no-face case.
         */
        private int errcode;
        private String errmsg;
        private ResultBean result;

        public int getErrcode() {
            return errcode;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {

            /**
             * face_num and face_list keep the answer's snake_case keys; renaming them breaks the
             * match with the JSON by field name.
             */
            private int face_num;
            private List<FaceListBean> face_list;

            public int getFace_num() {
                return face_num;
            }

            public List<FaceListBean> getFace_list() {
                return face_list;
            }

            public static class FaceListBean {

                private GenderBean gender;

                public GenderBean getGender() {
                    return gender;
                }

                /**
                 * type is "male" or "female".
                 */
                public static class GenderBean {

                    private String type;

                    public String getType() {
                        return type;
                    }
                }
            }
        }
    }
}
