/*
 * Converts signed bytes to unsigned values and packs such values into one int, first element most
 * significant.
 */
package quarivex.app.utils;

public class NMethods {

    //signedToUnSigned array
    public static int[] signedToUnsignedArray(byte[] value){
        try {
            int unsigned[] = new int[value.length];
            for(int i=0; i<value.length; i++) {
                unsigned[i] = signedToUnsignedByte(value[i]);
            }
            return unsigned;
        } catch (Exception e){
            e.printStackTrace();
        }
        // A null array throws inside the try and ends here, so callers get null.
        return null;
    }

    //signed to unsigned byte
    public static int signedToUnsignedByte(byte value){
        // Masking with 0xFF undoes sign extension, mapping -128..-1 to 128..255; (byte)-1 becomes
        // 255.
        return value & 0xFF;
    }

    //array to int
    public static int getByteArrayToInt(int arr[]){
        int result = 0;
        try {
            for (int i = 0; i < arr.length; i++) {
                // The first element takes the highest shift: [1, 2] gives (1 << 8) + 2 = 258.
                result += arr[i] << (arr.length - 1 - i) * 8;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }


}
