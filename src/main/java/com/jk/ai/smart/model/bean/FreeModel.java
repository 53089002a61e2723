/*
 * Models a response made of a code, a msg and a DataBean, where the DataBean holds a client_id
 * plus two groups of integer counters, total and today. The whole tree can be flattened into an
 * Android Parcel and rebuilt. Each of the four classes writes its fields in writeToParcel and
 * reads them back, in the same order, in a protected Parcel constructor that its static CREATOR
 * calls. Nested beans go through writeParcelable and readParcelable with the nested class's
 * ClassLoader, so writing a FreeModel writes its DataBean, which in turn writes its TotalBean and
 * TodayBean.
 */
package com.jk.ai.smart.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeModel implements Parcelable {


    /**
     * code : 200
     * data : {"client_id":60,"total":{"video_add":0,"photo_add":0,"function_add":0},"today":{"function_add":0,"create_add":0,"video_add":0,"photo_add":0}}
     * msg : ok
     */

    private int code;
    /**
     * May be null, because writeParcelable records a null marker and readParcelable then returns
     * null, so an absent data object survives a round trip.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Parcel data carries no field names, only position, so code, data and msg must be read in
     * exactly the order writeToParcel writes them; swapping two reads would make every later read
     * misinterpret the stream.
     */
    protected FreeModel(Parcel in) {
        code = in.readInt();
        // DataBean's ClassLoader is passed so the nested class can be resolved when the parcel is
        // unpacked.
        data = in.readParcelable(DataBean.class.getClassLoader());
        msg = in.readString();
    }

    /**
     * Writes code, data, msg; the flags are handed on unchanged to the nested DataBean so it
     * writes its own children the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
        dest.writeString(msg);
    }

    /**
     * Zero means no field is a file descriptor, which holds for every class in this tree.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a public static CREATOR; the platform looks it up to rebuild a
     * FreeModel, or a sized array of them, from a parcel.
     */
    public static final Creator<FreeModel> CREATOR = new Creator<FreeModel>() {
        @Override
        public FreeModel createFromParcel(Parcel in) {
            return new FreeModel(in);
        }

        @Override
        public FreeModel[] newArray(int size) {
            return new FreeModel[size];
        }
    };

    /**
     * Holds client_id and the two counter groups; FreeModel parcels it through writeParcelable, so
     * it needs its own CREATOR and reads back in client_id, total, today order.
     */
    public static class DataBean implements Parcelable {
        /**
         * client_id : 60
         * total : {"video_add":0,"photo_add":0,"function_add":0}
         * today : {"function_add":0,"create_add":0,"video_add":0,"photo_add":0}
         */

        private int client_id;
        private TotalBean total;
        private TodayBean today;

        public int getClient_id() {
            return client_id;
        }

        public void setClient_id(int client_id) {
            this.client_id = client_id;
        }

        public TotalBean getTotal() {
            return total;
        }

        public void setTotal(TotalBean total) {
            this.total = total;
        }

        public TodayBean getToday() {
            return today;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        /**
         * Matches writeToParcel below, with client_id first, then total and today, each of which
         * may be null.
         */
        protected DataBean(Parcel in) {
            client_id = in.readInt();
            total = in.readParcelable(TotalBean.class.getClassLoader());
            today = in.readParcelable(TodayBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(client_id);
            dest.writeParcelable(total, flags);
            dest.writeParcelable(today, flags);
        }

        /**
         * Holds the video_add, photo_add and function_add counters; unlike TodayBean it has no
         * create_add.
         */
        public static class TotalBean implements Parcelable {
            /**
             * video_add : 0
             * photo_add : 0
             * function_add : 0
             */

            private int video_add;
            private int photo_add;
            private int function_add;

            public int getVideo_add() {
                return video_add;
            }

            public void setVideo_add(int video_add) {
                this.video_add = video_add;
            }

            public int getPhoto_add() {
                return photo_add;
            }

            public void setPhoto_add(int photo_add) {
                this.photo_add = photo_add;
            }

            public int getFunction_add() {
                return function_add;
            }

            public void setFunction_add(int function_add) {
                this.function_add = function_add;
            }

            /**
             * Reads function_add, video_add, photo_add, which is not declaration order but is
             * exactly writeToParcel's order; if only one side changed, a video_add of 3 would e.g.
             * be read into function_add.
             */
            protected TotalBean(Parcel in) {
                function_add = in.readInt();
                video_add = in.readInt();
                photo_add = in.readInt();
            }

            public static final Creator<TotalBean> CREATOR = new Creator<TotalBean>() {
                @Override
                public TotalBean createFromParcel(Parcel in) {
                    return new TotalBean(in);
                }

                @Override
                public TotalBean[] newArray(int size) {
                    return new TotalBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(function_add);
                dest.writeInt(video_add);
                dest.writeInt(photo_add);
            }
        }

        /**
         * Same counters as TotalBean plus create_add; the two are separate Parcelable types, so
         * DataBean reads each with its own ClassLoader and they cannot be swapped.
         */
        public static class TodayBean implements Parcelable {
            /**
             * function_add : 0
             * create_add : 0
             * video_add : 0
             * photo_add : 0
             */

            private int function_add;
            private int create_add;
            private int video_add;
            private int photo_add;

            public int getVideo_add() {
                return video_add;
            }

            public void setVideo_add(int video_add) {
                this.video_add = video_add;
            }

            public int getPhoto_add() {
                return photo_add;
            }

            public void setPhoto_add(int photo_add) {
                this.photo_add = photo_add;
            }

            public int getCreate_add() {
                return create_add;
            }

            public void setCreate_add(int create_add) {
                this.create_add = create_add;
            }

            public int getFunction_add() {
                return function_add;
            }

            public void setFunction_add(int function_add) {
                this.function_add = function_add;
            }

            /**
             * Four ints come back as function_add, create_add, video_add, photo_add, the order
             * writeToParcel uses; a parcel holding 1, 2, 3, 4 yields function_add 1 and photo_add
             * 4.
             */
            protected TodayBean(Parcel in) {
                function_add = in.readInt();
                create_add = in.readInt();
                video_add = in.readInt();
                photo_add = in.readInt();
            }

            public static final Creator<TodayBean> CREATOR = new Creator<TodayBean>() {
                @Override
                public TodayBean createFromParcel(Parcel in) {
                    return new TodayBean(in);
                }

                @Override
                public TodayBean[] newArray(int size) {
                    return new TodayBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(function_add);
                dest.writeInt(create_add);
                dest.writeInt(video_add);
                dest.writeInt(photo_add);
            }
        }
    }
}
