package com.google.android.gms.measurement.boolean_;

import com.google.android.gms.measurement.service.EventParams;
import com.google.android.gms.measurement.service.EventBundle2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.abstract_.coM6;

public final class Lpt1
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // objectHeader is used as an end offset: fields are read until dataPosition reaches it.
    int objectHeader = coM6.boolean__2(parcel);
    String name = null;
    EventBundle2 trigger = null;
    String origin = null;
    long timestamp = 0;
    while (parcel.dataPosition() < objectHeader) {
      int fieldHeader = coM6.case__3(parcel);
      // Field ids other than 2–5 go to coM6.finally_ and are not stored.
      switch (coM6.case__2(fieldHeader)) {
        case 2: {
          name = coM6.goto_(parcel, fieldHeader);
          break;
        }
        case 3: {
          trigger = coM6.case__5(parcel, fieldHeader, EventBundle2.CREATOR);
          break;
        }
        case 4: {
          origin = coM6.goto_(parcel, fieldHeader);
          break;
        }
        case 5: {
          timestamp = coM6.short_(parcel, fieldHeader);
          break;
        }
        default: {
          coM6.finally_(parcel, fieldHeader);
        }
      }
    }
    coM6.if_(parcel, objectHeader);
    // Fields absent from the parcel keep their defaults: null name, trigger and origin, and
    // timestamp 0.
    return new EventParams(name, trigger, origin, timestamp);
  }

  @Override
  public final Object[] newArray(int size) {
    return new EventParams[size];
  }
}
