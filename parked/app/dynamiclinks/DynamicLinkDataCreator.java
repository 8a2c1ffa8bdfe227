/*
 * Rebuilds a DynamicLinkData from a parcel laid out as a run of tagged fields. ParcelReader
 * validates the object header to find the end position, reads each field by its header, and
 * confirms the read stops exactly at that end. newArray gives the Parcelable framework a typed
 * array.
 */
package app.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public final class DynamicLinkDataCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      String secondString = null;
      String firstString = null;
      Bundle bundle = null;
      Uri uri = null;
      long longValue = 0L;
      int end = ParcelReader.validateObjectHeader(parcel);
      int intValue = 0;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the low 16 bits of the header as the field id, so a header whose
         // low 16 bits are 3 fills intValue. Ids outside 1 to 6 are skipped, and fields may arrive
         // in any order. Absent fields keep their null or zero default, and a repeated id keeps
         // the last value.
         switch ((char)header) {
            default:
               ParcelReader.skipUnknownField(parcel, header);
               break;
            case '\006':
               uri = ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
               break;
            case '\005':
               bundle = ParcelReader.createBundle(parcel, header);
               break;
            case '\004':
               longValue = ParcelReader.readLong(parcel, header);
               break;
            case '\003':
               intValue = ParcelReader.readInt(parcel, header);
               break;
            case '\002':
               secondString = ParcelReader.createString(parcel, header);
               break;
            case '\001':
               firstString = ParcelReader.createString(parcel, header);
               break;
         }
      } 
      ParcelReader.ensureAtEnd(parcel, end);
      return new DynamicLinkData(firstString, secondString, intValue, longValue, bundle, uri);
   }

   @Override
   public Object[] newArray(int size) {
      return new DynamicLinkData[size];   } }
