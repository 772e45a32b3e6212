/*
 * A mutable key–value entry owned by a SortedArrayMap. equals and hashCode follow the Map.Entry
 * contract, while ordering uses the key alone. Value writes go through setValue, which has the
 * owner map check mutability before replacing the value.
 */
package app.ads;

import java.util.Map;

public final class SortedMapEntry implements Map.Entry, Comparable {
   public final SortedArrayMap ownerMap;
   public final Comparable key;
   public Object value;

   public SortedMapEntry(SortedArrayMap ownerMap, Comparable key, Object value) {
      this.ownerMap = ownerMap;
      this.key = key;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      if (!(other instanceof Map.Entry)) {
         return false;
      }
      Map.Entry entry = (Map.Entry)other;
      Comparable key = this.key;
      Object otherKey = entry.getKey();
      if (key == null ? otherKey == null : key.equals(otherKey)) {
         Object value = this.value;
         Object otherValue = entry.getValue();
         if (value == null ? otherValue == null : value.equals(otherValue)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      Comparable key = this.key;
      int keyHash = key == null ? 0 : key.hashCode();
      Object value = this.value;
      // Key and value hashes are combined with XOR, with null counting as 0, so the hash matches
      // any equal Map.Entry that follows the same contract.
      return keyHash ^ (value != null ? value.hashCode() : 0);
   }

   @Override
   public final Object setValue(Object newValue) {
      SortedArrayMap ownerMap = this.ownerMap;
      int arraySize = SortedArrayMap.arraySize;
      // The check runs before the assignment, so if it throws, the old value stays in place.
      ownerMap.checkMutable();
      Object previous = this.value;
      this.value = newValue;
      return previous;
   }

   @Override
   public final String toString() {
      return androidx.recyclerview.widget.b_2.c(String.valueOf(this.key), "=", String.valueOf(this.value));
   }

   /**
    * Compares keys only, so entries with equal keys but different values compare as 0, even though
    * equals treats them as different. The argument is cast to SortedMapEntry.
    */
   @Override
   public final int compareTo(Object other) {
      Comparable otherKey = ((SortedMapEntry)other).key;
      return this.key.compareTo(otherKey);
   }
}
