package belnonix.com.tongliao.model;

/**
 * Welcome page picture; nothing reads its fields yet.
 */
public class LaunchPicture {
}
