// Stand-in for the cast framework, which no registry here serves, under the shrunk names that
// ui/CastOptionsProvider uses: the launch options.
package k.g.b.c.d

class g
