/*
 * Carries an ordered list of command-line arguments across a Parcel. The Builder assembles the
 * list, and writeToParcel and the Parcel constructor write and read it as one string list, so
 * order and null entries survive.
 */
package app.shell;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable list of string arguments
 */
@SuppressWarnings({"unused", "unchecked"})
public class StringListParcel implements Parcelable
{
    public static final Creator<StringListParcel> CREATOR = new Creator<StringListParcel>() {

        @Override
        public StringListParcel createFromParcel(Parcel source) {
            return new StringListParcel(source);
        }

        @Override
        public StringListParcel[] newArray(int size) {
            return new StringListParcel[size];
        }
    };

    // This is the same list the Builder filled, not a copy, and getValues exposes it for
    // modification.
    private List<String> values;

    protected StringListParcel(Parcel in) {
        values = in.createStringArrayList();
    }

    private StringListParcel(List<String> values) {
        this.values = values;
    }

    public List<String> getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(values);
    }

    /**
     * Builder class to support building of the parcelable
     */
    public static class Builder {

        private List<String> args;

        public Builder() {
            this.args = new ArrayList<>();
        }

        /**
         * Adds "-y" and a thread count equal to the available processors, for example "-threads"
         * "8" on an eight-core device.
         */
        public Builder addDefaultArgs() {
            int thread_count = Runtime.getRuntime().availableProcessors();
            addFlag("-y");
            addOption("-threads", thread_count + "");
            return this;
        }

        public Builder addRaw(String value) {
            if (value != null) {
                args.add(value.trim());
            }
            return this;
        }

        /**
         * A missing dash is added before trimming, so "y" becomes "-y"; a null key adds nothing.
         */
        public Builder addFlag(String key) {
            if (key != null) {
                if (!key.startsWith("-")) {
                    key = "-" + key;
                }
                args.add(key.trim());
            }
            return this;
        }

        public Builder addOption(String key, String value) {
            if (key != null) {
                if (!key.startsWith("-")) {
                    key = "-" + key;
                }
                args.add(key.trim());
                // A null value is kept as a null element after its key, so each key and its value
                // stay next to each other.
                args.add(value == null ? null : value.trim());
            }
            return this;
        }

        /**
         * The builder keeps the same list, so add calls made after build also change the built
         * parcel's values.
         */
        public StringListParcel build() {
            return new StringListParcel(this.args);
        }
    }
}
