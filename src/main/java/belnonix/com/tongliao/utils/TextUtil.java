package belnonix.com.tongliao.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Input checks for the forms (each failing check shows its own toast) and masking of personal
 * data for display.
 */
public class TextUtil {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * The context is unused. The pattern must match the whole number: 11 digits, starting with 1
     * followed by 3 to 9.
     */
    public static boolean isPhone(Context context, String phone) {
        if (phone.matches("1[3-9]\\d{9}")) {
            return true;
        }
        ToastUtils.show("请输入正确的手机号码");
        return false;
    }

    /**
     * Passes only 6 to 16 ASCII letters or digits, with nothing else in the string.
     */
    public static boolean isPassword(Context context, String password) {
        if (password.matches("[A-Za-z0-9]{6,16}")) {
            return true;
        }
        ToastUtils.show("密码应为6-16位字母或数字");
        return false;
    }

    /**
     * False, with the field's hint as the toast, at the first field that is empty after trimming.
     */
    public static boolean validateEditText(Context context, EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                ToastUtils.show(editText.getHint());
                return false;
            }
        }
        return true;
    }

    /**
     * Checks an 18-digit identity number: format, birth date and check digit. Returns "YES", or
     * the reason to show.
     */
    public static String IDCardValidate(String idCard) {
        // Upper-casing lets a lowercase x as the last character pass.
        String id = idCard.toUpperCase(Locale.ROOT);
        if (id.length() != 18) {
            return "身份证号码长度应为18位";
        }
        // The digit check comes before the date and the checksum, so substring, parseInt and
        // charAt - '0' only ever see digits.
        if (!id.matches("\\d{17}[0-9X]")) {
            return "身份证号码前17位应为数字，最后一位应为数字或X";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects dates such as 19900230 instead of rolling them over.
        format.setLenient(false);
        try {
            Date birthday = format.parse(id.substring(6, 14));
            if (Integer.parseInt(id.substring(6, 10)) < 1900 || birthday.after(new Date())) {
                return "身份证出生日期不在有效范围内";
            }
        } catch (ParseException e) {
            return "身份证出生日期无效";
        }
        // The weighted sum of the first 17 digits, mod 11, indexes ID_CHECK_CODES; for example a
        // remainder of 2 requires 'X'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (ID_CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
            return "身份证校验码错误，不是合法的身份证号码";
        }
        // Callers compare against this exact "YES".
        return "YES";
    }

    // 150102199001011234 -> 1501**********1234
    public static String hideId(String id) {
        return mask(id, 4, 4);
    }

    // 13812345678 -> 138****5678
    public static String hidePhoneNum(String phone) {
        return mask(phone, 3, 4);
    }

    // 张三丰 -> 张**
    public static String replaceNameX(String name) {
        return mask(name, 1, 0);
    }

    /**
     * Replaces every character between the first head and the last tail ones with '*'; a value
     * too short to hide anything is returned as is.
     */
    private static String mask(String s, int head, int tail) {
        // A null value is returned as is. With tail 0, the last substring is empty and only the
        // first head characters stay visible.
        if (s == null || s.length() <= head + tail) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - tail)).toString();
    }
}
