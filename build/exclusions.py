#!/usr/bin/env python3
"""Finds the files of src/main/java that compile with what exists today.

Compiles the app with nothing left out, leaves out every file that has an error, and compiles again
until the build passes; writes the files left out to app/excluded.txt and README.md, each with the gap
it waits for (the names it can't resolve, or the first error). Run from the project root:  build/exclusions.py
With --check DIR it compiles once into DIR with nothing left out and prints the errors per file; with
--fixpoint DIR it does the first in DIR and writes only DIR/excluded.txt (for a test run of one's own:
mvn -o -f app/pom.xml test -Dapp.build.dir=DIR -Dexcluded.list=DIR/excluded.txt -Dtest=...).
"""
import collections, fcntl, os, re, shutil, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'app', 'excluded.txt')
README_START, README_END = '<!-- left-out:start -->', '<!-- left-out:end -->'
ERROR = re.compile(r'^\[ERROR\] (/\S+?\.(?:kt|java))(?::\[(\d+),\d+\]|: \((\d+), \d+\)) ?(.*)$')


def slot():
    """At most three compiles at once on this machine: holds one of three lock files. Waiters queue
    on a fourth, so that each gets the next free slot in turn."""
    with open('/tmp/musicnavigator-compile-queue', 'w') as queue:
        fcntl.flock(queue, fcntl.LOCK_EX)
        while True:
            for n in range(3):
                f = open('/tmp/musicnavigator-compile-slot-%d' % n, 'w')
                try:
                    fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                    return f
                except OSError:
                    f.close()
            time.sleep(2)


def compile_app(build_dir, excluded_list):
    # classes of an earlier round would stand in for sources that are left out now
    shutil.rmtree(os.path.join(build_dir, 'classes'), ignore_errors=True)
    lock = slot()
    cmd = ['mvn', '-o', '-B', '-q', '-f', os.path.join(ROOT, 'app', 'pom.xml'), 'compile',
           '-Dapp.build.dir=' + build_dir, '-Dexcluded.list=' + excluded_list]
    env = dict(os.environ, MAVEN_OPTS='-Xmx3g')  # the machine's C1-only default slows long compiles
    out = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, env=env).stdout
    lock.close()
    errors = collections.defaultdict(list)
    src = os.path.join(build_dir, 'src') + '/'
    for line in out.splitlines():
        m = ERROR.match(line)
        if m and m.group(1).startswith(src):
            errors[m.group(1)[len(src):]].append(m.group(4).strip())
    ok = 'BUILD FAILURE' not in out and '[ERROR]' not in out
    return ok, errors, out


def reason(messages):
    names = []
    for msg in messages:
        m = re.match(r'(?:Unresolved reference|cannot find symbol): ?(\S*)', msg)
        if m and m.group(1) and m.group(1) not in names:
            names.append(m.group(1))
    if names:
        return 'waits for ' + ', '.join(names[:6]) + (' ...' if len(names) > 6 else '')
    return messages[0][:120] if messages else 'a file it needs is left out'


def write(excluded, path=LIST, readme=True):
    with open(path, 'w') as f:
        f.write('# Files of src/main/java left out of the build, each with the gap it waits for\n')
        f.write('# (made by build/exclusions.py).\n')
        for name in sorted(excluded):
            f.write('%s\t# %s\n' % (name, excluded[name]))
    if not readme:
        return
    readme = os.path.join(ROOT, 'README.md')
    text = open(readme).read()
    start, end = text.index(README_START) + len(README_START), text.index(README_END)
    rows = ''.join('- `%s`: %s\n' % (name, excluded[name]) for name in sorted(excluded))
    with open(readme, 'w') as f:
        f.write(text[:start] + '\n' + (rows or 'None.\n') + text[end:])


def fixpoint(build_dir, path, readme):
    excluded = {}
    while True:
        write(excluded, path, readme)
        ok, errors, out = compile_app(build_dir, path)
        if ok:
            break
        if not errors:
            print(out[-4000:])
            sys.exit(1)
        for name, messages in errors.items():
            excluded[name] = reason(messages)
        print('%d files left out' % len(excluded), flush=True)
    print('build passes with %d files left out' % len(excluded))


def main():
    args = sys.argv[1:]
    if len(args) == 2 and args[0] == '--check':
        os.makedirs(args[1], exist_ok=True)
        empty = os.path.join(args[1], 'nothing-excluded.txt')
        open(empty, 'w').close()
        ok, errors, out = compile_app(args[1], empty)
        for name in sorted(errors):
            print(name)
            for msg in errors[name]:
                print('    ' + msg)
        if not errors and not ok:
            print(out[-4000:])
    elif len(args) == 2 and args[0] == '--fixpoint':
        os.makedirs(args[1], exist_ok=True)
        fixpoint(args[1], os.path.join(args[1], 'excluded.txt'), False)
    else:
        fixpoint(os.path.join(ROOT, 'app', 'target'), LIST, True)


main()
