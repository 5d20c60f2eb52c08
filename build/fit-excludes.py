#!/usr/bin/env python3
"""Finds the files under src/main/java that compile together and writes the rest into the pom's
compiler <excludes> (between the 'fit-excludes' markers); the same for src/test/java into <testExcludes>
('fit-test-excludes'). Run after `mvn generate-sources`.
A whole package is excluded as one pattern when none of its files compiles.
Usage: python3 build/fit-excludes.py   (from the project's root)"""
import os, re, subprocess, sys, tempfile, collections

ROOT = os.getcwd()
SRC = 'src/main/java/'
TEST = 'src/test/java/'

def classpath(scope):
    out = os.path.join(tempfile.gettempdir(), 'fit-cp-%s.txt' % scope)
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + out,
                    '-Dmdep.includeScope=' + scope], check=True, stdout=subprocess.DEVNULL)
    return open(out).read().strip() + ':target/classes'


def fit(keep, extra, cp, out):
    """Drops files with errors until the rest compiles together; returns what is kept."""
    while True:
        with open(os.path.join(out, 'files'), 'w') as f:
            f.write('\n'.join(sorted(keep) + extra))
        r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-proc:none',
                            '-d', os.path.join(out, 'cls'), '-cp', cp, '@' + os.path.join(out, 'files')],
                           capture_output=True, text=True)
        bad = {m for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
        bad = {os.path.relpath(b, ROOT) if os.path.isabs(b) else b for b in bad}
        if r.returncode == 0:
            return keep
        if not bad & keep:
            sys.stderr.write(r.stderr[-4000:]); sys.exit('errors outside the fitted files')
        keep -= bad


def patterns(top, every, dropped):
    by_dir = collections.defaultdict(set)
    for p in every:
        by_dir[os.path.dirname(p)].add(p)
    pats = []
    for d in sorted(by_dir):
        files = by_dir[d]
        if files <= dropped:
            pats.append(d[len(top):] + '/*.java')
        else:
            pats += [p[len(top):] for p in sorted(files & dropped)]
    return pats


def write(pom, marker, pats):
    body = ''.join('            <exclude>%s</exclude>\n' % p for p in pats)
    return re.sub(r'(<!-- %s -->).*?(\n\s*<!-- /%s -->)' % (marker, marker),
                  lambda m: m.group(1) + ('\n' + body.rstrip('\n') if body else '') + m.group(2), pom, flags=re.S)

def sources(top):
    for d, _, names in os.walk(top):
        for n in names:
            if n.endswith('.java') and not re.search(r'\.\d+\.java$', n):
                yield os.path.join(d, n)

def main():
    out = tempfile.mkdtemp()
    every = set(sources(SRC))
    extra = list(sources('stubs/java')) + list(sources('target/generated-sources/r'))
    keep = fit(set(every), extra, classpath('compile'), out)
    tests = set(sources(TEST))
    test_extra = list(sources('stubs/server/java'))
    kept_tests = fit(set(tests), test_extra, classpath('test') + ':' + os.path.join(out, 'cls'), tempfile.mkdtemp())
    pats = patterns(SRC, every, every - keep)
    pom = open('pom.xml').read()
    pom = write(pom, 'fit-excludes', pats)
    pom = write(pom, 'fit-test-excludes', patterns(TEST, tests, tests - kept_tests))
    open('pom.xml', 'w').write(pom)
    print('compiled %d of %d files (%d exclude patterns); %d of %d test files' % (len(keep), len(every), len(pats), len(kept_tests), len(tests)))

main()
