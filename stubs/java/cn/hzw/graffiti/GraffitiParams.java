// Stand-in for the Graffiti (doodle) library (not served): only what this app calls.
package cn.hzw.graffiti;

import android.os.Parcel;
import android.os.Parcelable;

/** What the doodle screen gets in its intent: the picture to draw on and the brush size. */
public class GraffitiParams implements Parcelable {
    public String mImagePath;
    public float mPaintSize;

    public GraffitiParams() {
    }

    protected GraffitiParams(Parcel in) {
        mImagePath = in.readString();
        mPaintSize = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImagePath);
        dest.writeFloat(mPaintSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GraffitiParams> CREATOR = new Creator<GraffitiParams>() {
        @Override
        public GraffitiParams createFromParcel(Parcel in) {
            return new GraffitiParams(in);
        }

        @Override
        public GraffitiParams[] newArray(int size) {
            return new GraffitiParams[size];
        }
    };
}
