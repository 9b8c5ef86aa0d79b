package belnonix.com.tongliao.model;

/**
 * Welcome page picture; no caller reads it, so it has no fields.
 */
public class LaunchPicture {
}
