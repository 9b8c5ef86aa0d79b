/*
 * Builds a "Digest" authorization header value signed with HMAC-SHA256. The map variant first
 * turns the parameters into a sorted, URL-encoded query string. Then the HTTP method, an encoded
 * "/", the encoded timestamp and the query are joined with '&' into a canonical string. That
 * string is signed with the secret and Base64-encoded, and the result goes into the header next to
 * the key id and timestamp.
 */
package belnonix.com.tongliao.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具类
 *
 */
public class SignatureUtils {
	  public static final String DMALL_ACCESSKEY_ID = "AccessKeyId";
	  public static final String DMALL_TIMESTAMP = "TimeStamp";
	  public static final String DMALL_HEAD_SIGNATURE = "Signature";
	  public static final String DMALL_HEAD_ALGORITHM = "Algorithm";
	  /**
	   * Charset name used for every URLEncoder call below.
	   */
	  public static final String UTF_8 = "UTF-8";

	  //获取签名头
	  public static String getDigestAuthorization(String accessKeyId,String accessKeySecret,Map<String, Object> parameters,String httpMethod,String dateTime){
		  String queryString = buildQueryString(parameters);
		  return getDigestAuthorization(accessKeyId, accessKeySecret, queryString, httpMethod, dateTime);
	  }

	  public static String getDigestAuthorization(String accessKeyId,String accessKeySecret,String queryString,String httpMethod,String dateTime)
	  {
	      String signStr = getSignString(queryString , httpMethod,dateTime, accessKeySecret);
	      // A null signature gives a null header and not a header with a missing signature.
	      if (signStr == null) {
	          return null;
	      }
	      StringBuilder result = new StringBuilder();
	      // For key id k1, time t1 and signature s, the result is "Digest
	      // Algorithm=HMAC-SHA256,AccessKeyId=k1,TimeStamp=t1,Signature=s".
	      result.append ("Digest Algorithm=HMAC-SHA256,AccessKeyId=" + accessKeyId + ","
	          + DMALL_TIMESTAMP + "=" + dateTime + "," +
	          DMALL_HEAD_SIGNATURE + "=" + signStr );
	      return result.toString();
	  }

	  private static String getSignString(String queryString,String httpMethod,String dateTime, String accessKeySecret)
	  {
	      String encodeSigned ;
	      String httpRequestString = buildCanonicalString(queryString, httpMethod, dateTime);
	      encodeSigned = signWithHmac(httpRequestString, accessKeySecret);
	      return encodeSigned;
	  }

	  /**
	   * For GET, time t1 and query a%3D1 the result is "GET&%2F&t1&a%3D1". A null dateTime drops
	   * both the time and its '&', giving "GET&%2F&a%3D1". An empty query leaves a trailing '&'
	   * after the time.
	   */
	  private static String buildCanonicalString(String queryString,String httpMethod,String dateTime)
	  {
	      StringBuilder canonicalBuilderString = new StringBuilder();
	      canonicalBuilderString.append(httpMethod);
	      canonicalBuilderString.append("&");
	      try {
			canonicalBuilderString.append( URLEncoder.encode( "/", UTF_8 ));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	      canonicalBuilderString.append("&");
	      
	      if (dateTime!= null)
	      {
	          try {
				canonicalBuilderString.append(URLEncoder.encode(dateTime, UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	          canonicalBuilderString.append("&");
	      }
	      if (!TextUtils.isEmpty(queryString)) {
	    	  canonicalBuilderString.append(queryString);
		}
	      return canonicalBuilderString.toString();
	  }

	  private static String buildQueryString(Map<String, Object> parameters)
	  {
	      StringBuilder queryStrBuilder = new StringBuilder();
	      if(parameters.size()>0){
	    	  //parameters Sort
	    	  String[] keys = parameters.keySet().toArray(new String[parameters.size()]);
	    	  // Keys are sorted by String natural order, which is case-sensitive, so "B" sorts
	    	  // before "a". This makes the signature independent of map iteration order.
	    	  Arrays.sort(keys);
	    	  for (int i = 0; i < keys.length; i++) {
	    		  String key =  keys[i];
	    		  
	    		  if (i != 0)
	    			  queryStrBuilder.append('&');
	    		  
	    		  queryStrBuilder.append(key);
	    		  // String.valueOf never returns null, so a null map value is written as
	    		  // "key=null". Only an empty string leaves the bare key.
	    		  String  value = String.valueOf(parameters.get(key));
	    		  // 参数值为空时只保留参数名
	    		  if (value != null && value.length() > 0) {
	    			  queryStrBuilder.append("=");
	    			  queryStrBuilder.append(value);
				}
			}

	      }
	      String encodeQueryString = "";
			try {
				// The joined string is encoded as a whole, so {b=2, a=1, c=""} becomes "a=1&b=2&c"
				// and then "a%3D1%26b%3D2%26c". Spaces become '+'.
				encodeQueryString = URLEncoder.encode(queryStrBuilder.toString(), UTF_8);
			} catch (Exception e) {
				e.printStackTrace();
			}
	      return encodeQueryString;
	  }

	  private static byte[] hmacsha256Signature(byte[] source, byte[] secret) {
		  Mac mac;
		  byte[] enbytes = null;
		  try {
			  SecretKeySpec keySpec= new SecretKeySpec(secret, "HmacSHA256");
			  mac = Mac.getInstance("HmacSHA256");
			  mac.init(keySpec);
			  enbytes = mac.doFinal(source);
		  } catch (Exception e) { 
			  e.printStackTrace();
		  }
		  // Null when the algorithm or key cannot be set up, which includes an empty secret that
		  // SecretKeySpec rejects.
		  return enbytes;
	  }

	  private static String signWithHmac(String source, String secret)
	  {
	      // Base64.DEFAULT ends the output with a line break, which trim removes so it does not
	      // end up in the header. The bytes use the platform default charset.
	      return Base64.encodeToString(hmacsha256Signature(source.getBytes(), secret.getBytes()), Base64.DEFAULT).trim();
	  }
}
