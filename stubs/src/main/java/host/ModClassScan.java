// Stand-in loader part (not the real Forge or NeoForge scanner): finds a mod's @Mod class in its files.
package host;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Reads the class files of a mod without loading them, as the loaders' scanners do (a mixin class may not be loaded),
 * and loads the one annotated with the mod's id.
 */
final class ModClassScan {
    private ModClassScan() {
    }

    static Class<?> find(Path modRoot, Class<? extends Annotation> annotation, String modId) throws IOException {
        try (Stream<Path> files = Files.walk(modRoot)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                boolean[] found = {false};
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        return !descriptor.equals(Type.getDescriptor(annotation)) ? null : new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) {
                                found[0] |= name.equals("value") && value.equals(modId);
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
                if (found[0]) {
                    return Class.forName(Type.getObjectType(reader.getClassName()).getClassName(), false, ModClassScan.class.getClassLoader());
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No @Mod class for " + modId + " in " + modRoot);
    }
}
