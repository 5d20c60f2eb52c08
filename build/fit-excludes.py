#!/usr/bin/env python3
"""Finds the files under src/main/java that compile together and writes the rest into the pom's
compiler <excludes> (between the 'fit-excludes' markers). Run after `mvn generate-sources`.
A whole package is excluded as one pattern when none of its files compiles.
Usage: python3 build/fit-excludes.py   (from the project's root)"""
import os, re, subprocess, sys, tempfile, collections

ROOT = os.getcwd()
SRC = 'src/main/java/'

def classpath():
    out = os.path.join(tempfile.gettempdir(), 'fit-cp.txt')
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + out,
                    '-Dmdep.includeScope=compile'], check=True, stdout=subprocess.DEVNULL)
    return open(out).read().strip() + ':target/classes'

def sources(top):
    for d, _, names in os.walk(top):
        for n in names:
            if n.endswith('.java') and not re.search(r'\.\d+\.java$', n):
                yield os.path.join(d, n)

def main():
    cp = classpath()
    keep = set(sources(SRC))
    extra = list(sources('stubs/java')) + list(sources('target/generated-sources/r'))
    out = tempfile.mkdtemp()
    while True:
        with open(os.path.join(out, 'files'), 'w') as f:
            f.write('\n'.join(sorted(keep) + extra))
        r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-proc:none',
                            '-d', os.path.join(out, 'cls'), '-cp', cp, '@' + os.path.join(out, 'files')],
                           capture_output=True, text=True)
        bad = {m for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
        bad = {os.path.relpath(b, ROOT) if os.path.isabs(b) else b for b in bad}
        if r.returncode == 0:
            break
        if not bad & keep:
            sys.stderr.write(r.stderr[-4000:]); sys.exit('errors outside src/main/java')
        keep -= bad
    every = set(sources(SRC))
    dropped = every - keep
    by_dir = collections.defaultdict(set)
    for p in every:
        by_dir[os.path.dirname(p)].add(p)
    pats = []
    for d in sorted(by_dir):
        files = by_dir[d]
        if files <= dropped:
            pats.append(d[len(SRC):] + '/*.java')
        else:
            pats += [p[len(SRC):] for p in sorted(files & dropped)]
    pom = open('pom.xml').read()
    body = ''.join('            <exclude>%s</exclude>\n' % p for p in pats)
    pom = re.sub(r'(<!-- fit-excludes -->\n).*?(\s*<!-- /fit-excludes -->)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
    print('compiled %d of %d files; %d exclude patterns' % (len(keep), len(every), len(pats)))

main()
