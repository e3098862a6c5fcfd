package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.EventBundle2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NUL implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int objectHeader = SafeParcelReader.validateObjectHeader(parcel);
    Bundle bundle = null;
    while (parcel.dataPosition() < objectHeader) {
      int fieldHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(fieldHeader)) {
        case 2: {
          bundle = SafeParcelReader.createBundle(parcel, fieldHeader);
          break;
        }
        default: {
          SafeParcelReader.skipUnknownField(parcel, fieldHeader);
        }
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, objectHeader);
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
