/*
 * Takes arguments in pairs: an output folder, then a list of AAR paths joined by the platform path
 * separator. It copies every file inside each AAR's classes.jar into that folder.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/** Build helper: unpacks each AAR's classes.jar into a classes folder. Args: (dir, aars)... */
public class AarClasses {
    public static void main(String[] args) throws IOException {
        // Needs both i and i+1, so an unpaired trailing argument is ignored; with three arguments
        // only the first pair runs.
        for (int i = 0; i + 1 < args.length; i += 2) {
            Path out = Path.of(args[i]).toAbsolutePath().normalize();
            for (String aar : args[i + 1].split(File.pathSeparator)) {
                // Doubled or trailing separators yield empty pieces, skipped here; an AAR without
                // classes.jar adds nothing.
                if (aar.isEmpty()) continue;
                try (ZipFile zip = new ZipFile(aar)) {
                    ZipEntry classes = zip.getEntry("classes.jar");
                    if (classes == null) continue;
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(classes))) {
                        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
                            Path target = out.resolve(e.getName()).normalize();
                            // After normalizing, an entry whose name climbs out with .. no longer
                            // starts with the folder, and the whole run stops with an IOException.
                            if (!target.startsWith(out)) throw new IOException("entry leaves folder: " + e.getName());
                            Files.createDirectories(target.getParent());
                            // Copying from the ZipInputStream reads only the current entry; a
                            // later jar's entry of the same name replaces an earlier one.
                            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }
}
