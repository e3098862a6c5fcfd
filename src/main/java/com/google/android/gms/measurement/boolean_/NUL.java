package com.google.android.gms.measurement.boolean_;

import com.google.android.gms.measurement.service.EventBundle2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.abstract_.coM6;

public final class NUL implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int objectHeader = coM6.boolean__2(parcel);
    Bundle bundle = null;
    while (parcel.dataPosition() < objectHeader) {
      int fieldHeader = coM6.case__3(parcel);
      switch (coM6.case__2(fieldHeader)) {
        case 2: {
          bundle = coM6.case__4(parcel, fieldHeader);
          break;
        }
        default: {
          coM6.finally_(parcel, fieldHeader);
        }
      }
    }
    coM6.if_(parcel, objectHeader);
    return new EventBundle2(bundle);
  }

  /**
   * Returns EventBundle2 arrays to match what createFromParcel produces.
   */
  @Override
  public final Object[] newArray(int size) {
    return new EventBundle2[size];
  }
}
