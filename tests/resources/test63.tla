---- MODULE test63 ----
EXTENDS Naturals
VARIABLE f

Init == f = [i \in 1..3 |-> 0]
Next == \E i \in 1..3 : f' = [f EXCEPT ![i] = (@ + 1) % 6]
====
