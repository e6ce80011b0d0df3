package unnamed;

/**
 * The parent of a crash report's application description (AppInfoModel): identifier, version and
 * the development platform that built the app.
 */
public abstract class AppDescriptor {
}
