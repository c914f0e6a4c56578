---- MODULE MCInnerFIFO ----
EXTENDS InnerFIFO

qConstraint == Len(q) <= 1
====
