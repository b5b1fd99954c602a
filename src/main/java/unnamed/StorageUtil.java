/*
 * Path helpers for disc storage: a $BUDA directory keyed by disc id, and by organization id when
 * one is set, a per-disc permission file path whose first line is read, a restore of BUMF and BUSF
 * files from a revert copy into a temporary directory followed by a VFS update request, and a
 * check of player status register 4 against a value.
 */
package unnamed;

import java.io.File;

import org.bluray.system.RegisterAccess;
import org.bluray.vfs.VFSManager;

public class StorageUtil {
    public static File getStorageDir() {
        String discId = PrerollConfig.ensureLoaded().getStreamDiscId();
        String orgId = PrerollConfig.ensureLoaded().getStreamOrgId();

        // A null or empty disc id falls back to the certificate id.
        if (discId == null || discId.length() == 0) {
            discId = ParseUtil.getCertificateId();
        }

        StringBuffer path = new StringBuffer();
        path.append("$BUDA");
        path.append("/");
        path.append(discId);

        // The organization segment is appended only when non-empty, e.g. disc d1 with org o1 gives
        // "$BUDA/d1/o1", and with no org gives "$BUDA/d1".
        if (orgId != null && orgId.length() > 0) {
            path.append("/");
            path.append(orgId);
        }

        // The assembled string goes through PathResolver.expandPath before it becomes a File.
        return new File(PathResolver.expandPath(path.toString()));
    }

    public static String readPermission(String cacheDir, String discId) throws Exception {
        String path = buildPermPath(cacheDir, discId);

        TextFile file = new TextFile(path);
        // Only the first line of the permission file is returned.
        return file.getLine(0);
    }

    public static String buildPermPath(String cacheDir, String discId) {
        // Example: cacheDir "/c" and disc id "d1" give "/c/bluray.d1.perm" where the separator is
        // "/".
        StringBuffer path = new StringBuffer();
        path.append(cacheDir);
        path.append(File.separator);
        path.append("bluray.");
        path.append(discId);
        path.append(".perm");

        return path.toString();
    }

    /**
     * Restore BUMF and BUSF files from backup of original files and request a VFS update
     * with the restored copies.
     *
     * @param revertDir the directory holding the revert and temporary directories
     * @throws Exception if copy fails
     */
    public static void updateFromBackup(File revertDir) throws Exception {
        File cacheRevertDir = new File(revertDir, PrerollConfig.ensureLoaded().getRevertDirectory());
        File tmpRevertDir = new File(revertDir, PrerollConfig.ensureLoaded().getRevertTemp());
        // The temporary directory is created on first use.
        if (!tmpRevertDir.exists()) {
            tmpRevertDir.getAbsoluteFile().mkdirs();
        }

        File rfBumfFile = new File(cacheRevertDir, PrerollConfig.ensureLoaded().getRevertBumf());
        File tmpBumfFile = new File(tmpRevertDir, PrerollConfig.ensureLoaded().getRevertBumf());

        File rfBusfFile = new File(cacheRevertDir, PrerollConfig.ensureLoaded().getRevertBusf());
        File tmpBusfFile = new File(tmpRevertDir, PrerollConfig.ensureLoaded().getRevertBusf());

        // Both files are copied before the existence checks; a missing copy is only logged, and
        // the VFS update is still requested.
        DiscFileCache.copyFile(rfBumfFile, tmpBumfFile);
        DiscFileCache.copyFile(rfBusfFile, tmpBusfFile);

        if (!tmpBumfFile.exists()) {
            Logger.log(2, PrerollConfig.ensureLoaded().getRevertBumf() + " file does not exist in " + tmpRevertDir.getAbsolutePath());
        }
        if (!tmpBusfFile.exists()) {
            Logger.log(2, PrerollConfig.ensureLoaded().getRevertBusf() + " file does not exist in " + tmpRevertDir.getAbsolutePath());
        }

        Logger.log(2, "Request Updating to Previous BUMF");
        Logger.log(2, "bumf path " + tmpBumfFile.getAbsolutePath());
        Logger.log(2, "busf path " + tmpBusfFile.getAbsolutePath());

        VFSManager.getInstance().requestUpdating(tmpBumfFile.getAbsolutePath(), tmpBusfFile.getAbsolutePath(), true);
    }

    /**
     * Returns <code>true</code> if player status register 4 matches the value of the
     * <code>status</code> int param
     *
     * @param status int value to check register against
     * @return <code>true</code> if player status register 4 matches <code>status</code>
     */
    public static boolean checkPsr(int status) {
        // True only when PSR 4 equals the given value exactly.
        return RegisterAccess.getInstance().getPSR(4) == status;
    }

}
