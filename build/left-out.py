#!/usr/bin/env python3
"""Rewrites left-out.txt: the sources of src/main/java that do not compile yet.

Starts from every source, compiles the Kotlin and Java files together with what the build adds
(R, protoc output, stubs/java), drops each file that has an error, and repeats until the rest
compiles. Needs `mvn -B install` run once before (for libs/, R and app/target/classpath.txt).
Usage: build/left-out.py [--keep-going]
"""
import os, re, shutil, subprocess, sys, tempfile

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(top, 'src/main/java')
target = os.path.join(top, 'app/target')
cp = open(os.path.join(target, 'classpath.txt')).read().strip()
subprocess.run(['mvn', '-q', '-f', os.path.join(top, 'build/kotlinc-pom.xml'), 'dependency:build-classpath',
                '-Dmdep.outputFile=' + os.path.join(target, 'kotlinc-classpath.txt')], check=True)
kc = open(os.path.join(target, 'kotlinc-classpath.txt')).read().strip()
extra = [os.path.join(target, 'generated-sources', d) for d in ('r', 'protobuf')] + [os.path.join(top, 'stubs/java'), os.path.join(top, 'stubs/server/java')]

def files_under(d, exts):
    out = []
    for root, _, names in os.walk(d):
        out += [os.path.join(root, n) for n in names if n.endswith(exts)]
    return sorted(out)

all_src = files_under(src, ('.java', '.kt'))
extra_java = [f for d in extra for f in files_under(d, ('.java',))]
extra_kt = [f for d in extra for f in files_under(d, ('.kt',))]
left = set()
tmp = tempfile.mkdtemp()
kout, jout = os.path.join(tmp, 'k'), os.path.join(tmp, 'j')

def errors(output, ext):
    bad = set()
    for line in output.splitlines():
        m = re.match(r'^(?:e: )?(?:file://)?([^:\s]+\.' + ext + r'):\d+(?::\d+)?:? (?:error:)?', line)
        if m and ('error' in line or line.startswith('e: ')):
            bad.add(os.path.abspath(m.group(1)))
    return bad

while True:
    java = [f for f in all_src if f.endswith('.java') and f not in left]
    kt = [f for f in all_src if f.endswith('.kt') and f not in left]
    shutil.rmtree(kout, ignore_errors=True)
    shutil.rmtree(jout, ignore_errors=True)
    with open(os.path.join(tmp, 'kargs'), 'w') as a:
        a.write('\n'.join(['-no-stdlib', '-no-reflect', '-jvm-target', '1.8', '-nowarn', '-Xnullability-annotations=@android.annotation:warn', '-Xnullability-annotations=@io.reactivex.rxjava3.annotations:warn', '-d', kout, '-cp', cp] + kt + extra_kt + java + extra_java))
    r = subprocess.run(['java', '-Xmx4g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + os.path.join(tmp, 'kargs')],
                       capture_output=True, text=True)
    bad = errors(r.stdout + r.stderr, 'kt') & set(kt)
    if r.returncode and not bad:
        sys.exit('kotlinc failed with no file to blame:\n' + (r.stdout + r.stderr)[-3000:])
    if bad:
        print('kotlin: leaving out', len(bad), flush=True)
        left |= bad
        continue
    with open(os.path.join(tmp, 'jargs'), 'w') as a:
        a.write('\n'.join(java + extra_java))
    r = subprocess.run(['javac', '-J-Xmx4g', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-source', '8', '-target', '8',
                        '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-d', jout, '-cp', cp + ':' + kout,
                        '@' + os.path.join(tmp, 'jargs')], capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = errors(out, 'java')
    if bad - set(java):
        sys.exit('errors outside src/main/java:\n' + '\n'.join(l for l in out.splitlines() if any(b in l for b in bad - set(java)))[:5000])
    if r.returncode and not bad:
        sys.exit('javac failed with no file to blame:\n' + out[-3000:])
    if not bad:
        break
    print('java: leaving out', len(bad), flush=True)
    left |= bad

with open(os.path.join(top, 'left-out.txt'), 'w') as f:
    f.write(''.join(os.path.relpath(p, src) + '\n' for p in sorted(left)))
print('built', len(all_src) - len(left), 'of', len(all_src), 'sources; left out', len(left))
