/*
 * Maps emoticon codes without a file extension to drawable ids in three static maps: face codes,
 * mobile codes and their union. The private constructor fills all three, and it runs once, on the
 * first getInstance call. The getters return the live maps, which stay empty until that call.
 */
package com.brasanix.android.reader.resource;

import com.brasanix.android.reader.R;

import java.util.HashMap;

public final class EmoticonResourceMap {
	
	private static EmoticonResourceMap instance = null;
	
    /**
     * All three maps are raw, mapping a String code to a boxed Integer id. Each is shared by every
     * caller and returned without copying.
     */
    private static HashMap mobileMap = new HashMap();
    private static HashMap faceMap = new HashMap();
    private static HashMap allMap = new HashMap();
    
    /**
     * faceMap gets f01 to f26 plus u01, and mobileMap gets m01 to m26 plus u02, giving 27 entries
     * each.
     */
    private EmoticonResourceMap(){
        
        //Face emoticon
    	faceMap.put("f01", R.drawable.f01);
        faceMap.put("f02", R.drawable.f02);
        faceMap.put("f03", R.drawable.f03);
        faceMap.put("f04", R.drawable.f04);
        faceMap.put("f05", R.drawable.f05);
        faceMap.put("f06", R.drawable.f06);
        faceMap.put("f07", R.drawable.f07);
        faceMap.put("f08", R.drawable.f08);
        faceMap.put("f09", R.drawable.f09);
        faceMap.put("f10", R.drawable.f10);
        faceMap.put("f11", R.drawable.f11);
        faceMap.put("f12", R.drawable.f12);
        faceMap.put("f13", R.drawable.f13);
        faceMap.put("f14", R.drawable.f14);
        faceMap.put("f15", R.drawable.f15);
        faceMap.put("f16", R.drawable.f16);
        faceMap.put("f17", R.drawable.f17);
        faceMap.put("f18", R.drawable.f18);
        faceMap.put("f19", R.drawable.f19);
        faceMap.put("f20", R.drawable.f20);
        faceMap.put("f21", R.drawable.f21);
        faceMap.put("f22", R.drawable.f22);
        faceMap.put("f23", R.drawable.f23);
        faceMap.put("f24", R.drawable.f24);
        faceMap.put("f25", R.drawable.f25);
        faceMap.put("f26", R.drawable.f26);
        
        faceMap.put("u01", R.drawable.u01);
                
        //Mobile emoticon
        mobileMap.put("m01", R.drawable.m01);
        mobileMap.put("m02", R.drawable.m02);
        mobileMap.put("m03", R.drawable.m03);
        mobileMap.put("m04", R.drawable.m04);
        mobileMap.put("m05", R.drawable.m05);
        mobileMap.put("m06", R.drawable.m06);
        mobileMap.put("m07", R.drawable.m07);
        mobileMap.put("m08", R.drawable.m08);
        mobileMap.put("m09", R.drawable.m09);
        mobileMap.put("m10", R.drawable.m10);
        mobileMap.put("m11", R.drawable.m11);
        mobileMap.put("m12", R.drawable.m12);
        mobileMap.put("m13", R.drawable.m13);
        mobileMap.put("m14", R.drawable.m14);
        mobileMap.put("m15", R.drawable.m15);
        mobileMap.put("m16", R.drawable.m16);
        mobileMap.put("m17", R.drawable.m17);
        mobileMap.put("m18", R.drawable.m18);
        mobileMap.put("m19", R.drawable.m19);
        mobileMap.put("m20", R.drawable.m20);
        mobileMap.put("m21", R.drawable.m21);
        mobileMap.put("m22", R.drawable.m22);
        mobileMap.put("m23", R.drawable.m23);
        mobileMap.put("m24", R.drawable.m24);
        mobileMap.put("m25", R.drawable.m25);
        mobileMap.put("m26", R.drawable.m26);
        
        mobileMap.put("u02", R.drawable.u02);

        // allMap must be built after both sets are filled, or it would miss entries. The two sets
        // share no keys, so allMap ends with 54 entries. If they ever shared a key, the faceMap
        // value would win, because it is added second.
        allMap.putAll(mobileMap);
        allMap.putAll(faceMap);
    }
    
    public static EmoticonResourceMap getInstance() {
    	// Only the first call constructs the instance and fills the maps.
    	if (instance == null) {
			instance = new EmoticonResourceMap();
		}
		return instance;
    }
    
    public static HashMap getMobileMap() {
        return mobileMap;
    }
    
    public static HashMap getFaceMap() {
        return faceMap;
    }
    
    /**
     * Holds every key of getMobileMap and getFaceMap; for code f07 it gives R.drawable.f07, just
     * as getFaceMap does.
     */
    public static HashMap getAllMap() {
        return allMap;
    }
}
