/*
 * Holds one page of creative templates or greeting images in the JSON shape given in the class
 * comment. The response's data is an object whose own data field holds the item list, so callers
 * read getData().getData(). Each item is a Parcelable so it can pass between screens. Its fields
 * are written to and read from the parcel in one fixed order. The background item of
 * CreateDetailBean extends it and appends its own fields after these.
 */
package com.jess.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of creative templates or greeting images:
 * {"code":200,"msg":"ok","data":{"data":[{"id":1,"width":1080,"height":1920,"url":"...",
 * "templatepic":"...","templatezip":"..."}]}}.
 */
public class CreateNewDetailBean {

    private int code;
    private String msg;
    /**
     * This is a wrapper object, not the list itself; it stays null when it is never set.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One template or image. templateFileName, filePath, hasDownloaded and model are local
         * state: the archive name, the local file or unpacked folder, whether it is on disk, and
         * whether it is the template in use.
         */
        public static class DataBean implements Parcelable {

            private int id;
            private int width;
            private int height;
            private String url;
            private String templatepic;
            private String templatezip;
            private String templateFileName;
            private String filePath;
            private boolean hasDownloaded;
            private boolean model;

            public DataBean() {
            }

            /**
             * Reads the fields in the order writeToParcel writes them.
             */
            protected DataBean(Parcel in) {
                // CreateDetailBean.DataBean calls this constructor first and then reads its three
                // extra fields. A field added here must therefore sit at the same position in both
                // methods, or every later value, the subclass's included, is read from the wrong
                // place.
                id = in.readInt();
                width = in.readInt();
                height = in.readInt();
                url = in.readString();
                templatepic = in.readString();
                templatezip = in.readString();
                templateFileName = in.readString();
                filePath = in.readString();
                // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel
                // writes.
                hasDownloaded = in.readByte() != 0;
                model = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A parcel carries no field names, so this sequence is the format: three ints,
                // then five strings, then two bytes.
                dest.writeInt(id);
                dest.writeInt(width);
                dest.writeInt(height);
                dest.writeString(url);
                dest.writeString(templatepic);
                dest.writeString(templatezip);
                dest.writeString(templateFileName);
                dest.writeString(filePath);
                dest.writeByte((byte) (hasDownloaded ? 1 : 0));
                dest.writeByte((byte) (model ? 1 : 0));
            }

            @Override
            public int describeContents() {
                // 0 declares that the parcel holds no file descriptors.
                return 0;
            }

            /**
             * Android finds this static field by name when unparceling. The subclass declares its
             * own CREATOR, so its items come back as the subclass with their extra fields.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    // Only allocates an array of nulls of the requested size, for reading typed
                    // arrays.
                    return new DataBean[size];
                }
            };

            public int getId() {
                return id;
            }

            /**
             * id is the only server field with a setter; width, height and the URLs are filled
             * only by deserialization or the parcel constructor.
             */
            public void setId(int id) {
                this.id = id;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public String getTemplatepic() {
                return templatepic;
            }

            public String getTemplatezip() {
                return templatezip;
            }

            public String getTemplateFileName() {
                return templateFileName;
            }

            public void setTemplateFileName(String templateFileName) {
                this.templateFileName = templateFileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public boolean isHasDownloaded() {
                return hasDownloaded;
            }

            public void setHasDownloaded(boolean hasDownloaded) {
                this.hasDownloaded = hasDownloaded;
            }

            public boolean isModel() {
                return model;
            }

            public void setModel(boolean model) {
                this.model = model;
            }
        }
    }
}
