/*
 * Builds one jetifier Processor from the default configuration and reuses it for every path on the
 * command line. Each file is transformed into a sibling named with a .jetified suffix, which is
 * then renamed over the original.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.Collections;

/** Rewrites each AAR named on the command line from the support library to androidx, in place. */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        for (String path : args) {
            File in = new File(path);
            File out = new File(path + ".jetified");
            processor.transform(Collections.singleton(new FileMapping(in, out)), false);
            // If no output file was written, the input stays untouched; a failed rename throws, so
            // later paths are not processed.
            if (out.exists() && !out.renameTo(in)) throw new IllegalStateException("cannot replace " + in);
        }
    }
}
