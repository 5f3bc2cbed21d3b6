/*
 * Command-line step that runs the Jetifier processor over one library archive, reading the first
 * argument as input and writing the rewritten archive to the second, driven by the default
 * configuration.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

/** java -cp 'jetifier jars' Jetify.java in.aar out.aar : rewrites android.support.* references to androidx. */
public class Jetify {
    public static void main(String[] a) {
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                /*reversedMode*/ false, /*rewritingSupportLib*/ false, /*useFallbackIfTypeIsMissing*/ true,
                /*allowAmbiguousPackages*/ false, /*stripSignatures*/ false, /*dataBindingVersion*/ null);
        // A single FileMapping pairs the input and output; the two trailing booleans are passed by
        // position, so their meaning comes from the Processor API.
        p.transform2(Collections.singleton(new FileMapping(new File(a[0]), new File(a[1]))), true, false);
    }
}
