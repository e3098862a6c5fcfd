/*
 * Unpacks a 7z asset into a folder. The whole asset is read into memory and opened as a seekable
 * archive, and each entry is written under the output folder. I/O and memory failures are reported
 * as EXIT_ codes, and getCPUABI gives the device's first-listed ABI.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg.archextractor;

import android.content.res.AssetManager;
import android.os.Build;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unpacks the 7z archive of native binaries that ships as an asset. Return codes follow 7-Zip's:
 * 0 no error, 2 fatal error, 8 not enough memory.
 */
public final class NativeLoader {

    public static final int EXIT_OK = 0;
    public static final int EXIT_FATAL = 2;
    public static final int EXIT_MEMORY = 8;

    private NativeLoader() {
    }

    /** The device's preferred ABI, such as "arm64-v8a". */
    public static String getCPUABI() {
        // SUPPORTED_ABIS is in preference order; if it is empty, the single CPU_ABI value is used.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }

    /** Extracts every file entry of the asset archive into outputDir. */
    public static int extractFromAssets(AssetManager assets, String assetName, String outputDir) {
        File outDir = new File(outputDir);
        // A plain file at outputDir makes mkdirs fail, which returns EXIT_FATAL.
        if (!outDir.isDirectory() && !outDir.mkdirs()) {
            return EXIT_FATAL;
        }
        // SevenZFile needs a seekable channel, which an asset stream is not, so the archive is
        // first copied whole into a byte array.
        try (InputStream in = assets.open(assetName);
             SevenZFile archive = new SevenZFile(new SeekableInMemoryByteChannel(IOUtils.toByteArray(in)))) {
            SevenZArchiveEntry entry;
            while ((entry = archive.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // The results of mkdirs are ignored; a folder that cannot be made surfaces as an
                // IOException from FileOutputStream, and existing files are overwritten.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = archive.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // Files already written stay on disk; the return code is the only sign of failure.
            return EXIT_MEMORY;
        } catch (IOException e) {
            return EXIT_FATAL;
        }
        return EXIT_OK;
    }
}
