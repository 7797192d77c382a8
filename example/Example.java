import java.io.File;

import org.vellador.util.lang.Path;
import org.vellador.util.lang.StringRepr;
import org.vellador.util.net.URIs;
import org.vellador.util.resource.Resource;
import org.vellador.util.resource.Resources;

/**
 * Lists the folder given on the command line (or the current one) as a resource tree, with each
 * entry's path, percent-encoded name and kind.
 */
public class Example {

    public static void main(String[] args) {
        // With no argument the current working directory is listed.
        Resource root = Resources.fromFile(new File(args.length > 0 ? args[0] : "."));
        print(root, Path.EMPTY_PATH);
    }

    private static void print(Resource directory, Path path) {
        for (String name : directory.list()) {
            Path childPath = path.concat(name);
            // The child is looked up by its single name within this directory; childPath only
            // labels the printed line.
            Resource child = directory.getResource(new Path(name));
            // Anything that is not a file prints a size of -1.
            System.out.println(StringRepr.fromTypeName(childPath.toString()).add("encoded", URIs.encode(name))
                    .add("size", child.isFile() ? child.getFileSize() : -1L).toString());
            if (child.isDirectory()) {
                print(child, childPath);
            }
        }
    }
}
