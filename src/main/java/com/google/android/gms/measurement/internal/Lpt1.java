package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.EventParams;
import com.google.android.gms.measurement.service.EventBundle2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class Lpt1
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // objectHeader is used as an end offset: fields are read until dataPosition reaches it.
    int objectHeader = SafeParcelReader.validateObjectHeader(parcel);
    String name = null;
    EventBundle2 trigger = null;
    String origin = null;
    long timestamp = 0;
    while (parcel.dataPosition() < objectHeader) {
      int fieldHeader = SafeParcelReader.readHeader(parcel);
      // Field ids other than 2–5 go to SafeParcelReader.finally_ and are not stored.
      switch (SafeParcelReader.getFieldId(fieldHeader)) {
        case 2: {
          name = SafeParcelReader.createString(parcel, fieldHeader);
          break;
        }
        case 3: {
          trigger = SafeParcelReader.createParcelable(parcel, fieldHeader, EventBundle2.CREATOR);
          break;
        }
        case 4: {
          origin = SafeParcelReader.createString(parcel, fieldHeader);
          break;
        }
        case 5: {
          timestamp = SafeParcelReader.readLong(parcel, fieldHeader);
          break;
        }
        default: {
          SafeParcelReader.skipUnknownField(parcel, fieldHeader);
        }
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, objectHeader);
    // Fields absent from the parcel keep their defaults: null name, trigger and origin, and
    // timestamp 0.
    return new EventParams(name, trigger, origin, timestamp);
  }

  @Override
  public final Object[] newArray(int size) {
    return new EventParams[size];
  }
}
