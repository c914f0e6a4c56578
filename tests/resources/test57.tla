---- MODULE test57 ----
EXTENDS Naturals
VARIABLE x

Init == x = 0
Next == \E d \in {1, 2} : x' = (x + d) % 6
====
