/*
 * Looks up android.content.pm.PackageParser by reflection and keeps static wrappers for its
 * no-argument constructor, for collectCertificates(Package, int) returning nothing, and for
 * parsePackage(File, int) returning a Package; the lookups run once, during class initialization.
 */
package black.android.content.pm;

import black.Reflector;

import java.io.File;

public class PackageParserMarshmallow {
    public static final Reflector REF = Reflector.on("android.content.pm.PackageParser");
    public static Reflector.ConstructorWrapper<android.content.pm.PackageParser> _new = REF.constructor();
    public static Reflector.MethodWrapper<Void> collectCertificates = REF.method("collectCertificates", new Class[]{android.content.pm.PackageParser.Package.class, int.class});
    public static Reflector.MethodWrapper<android.content.pm.PackageParser.Package> parsePackage = REF.method("parsePackage", new Class[]{File.class, int.class});
}
